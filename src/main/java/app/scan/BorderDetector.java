/*
 * Locates a rectangle of black pixels in a BitMatrix, starting from a square window around a given
 * centre. detectCorners pushes each side of the window outward until none touches black. It then
 * walks diagonals in from each corner of that box to find the nearest black pixel, and returns
 * four nudged corner points. hasBlackInRange tests one side at a time and findBlackPoint samples a
 * segment. Every failure throws the shared ScanNotFoundException instance.
 */
package app.scan;

import geometry.MathUtils;

import imaging.BitMatrix;

import result.ScanNotFoundException;
import result.ScanPoint;

public final class BorderDetector {

    public final BitMatrix matrix;
    public final int width;
    public final int height;
    /**
     * These four edges hold only the starting window. detectCorners works on local copies, so each
     * call starts from the same window.
     */
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    /**
     * The window extends size/2 on each side of (x, y). For example, size 10 at x 50, y 40 gives
     * left 45, right 55, top 35 and bottom 45. Integer division makes size 11 behave like size 10.
     */
    public BorderDetector(BitMatrix matrix, int size, int x, int y) throws ScanNotFoundException {
        this.matrix = matrix;
        this.width = matrix.width;
        this.height = matrix.height;
        int half = size / 2;
        this.left = x - half;
        this.right = x + half;
        this.top = y - half;
        this.bottom = y + half;
        // Rejects a start where any edge is negative, or where bottom or right reaches the bound
        // it is compared with.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.width || this.right >= this.height)
            throw ScanNotFoundException.INSTANCE;
    }

    public final ScanPoint[] detectCorners() throws ScanNotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        // changed starts true so the outer loop runs at least once. Each seen flag records whether
        // its side has ever met a black pixel.
        boolean changed = true;
        boolean failed = false;
        boolean foundOnBorder = false;
        boolean seenRight = false;
        boolean seenBottom = false;
        boolean seenLeft = false;
        boolean seenTop = false;

        // Push each side outward while black pixels still touch it; stop once a full pass changes nothing.
        while (true) {
            if (!changed)
                break;

            boolean scanRight = true;
            changed = false;
            // Until this side first touches black it keeps moving out, even across white. After
            // that it moves only while its line still holds black, so it stops one step past the
            // last black line.
            while ((scanRight || !seenRight) && right < this.height) {
                scanRight = hasBlackInRange(top, bottom, right, false);
                if (scanRight) {
                    right++;
                    seenRight = true;
                    changed = true;
                } else if (!seenRight) {
                    right++;
                }
            }
            // Running into the limit means the shape is not enclosed within the bounds, so
            // detection fails.
            if (right >= this.height) {
                failed = true;
                break;
            }

            boolean scanBottom = true;
            while ((scanBottom || !seenBottom) && bottom < this.width) {
                scanBottom = hasBlackInRange(left, right, bottom, true);
                if (scanBottom) {
                    bottom++;
                    seenBottom = true;
                    changed = true;
                } else if (!seenBottom) {
                    bottom++;
                }
            }
            if (bottom >= this.width) {
                failed = true;
                break;
            }

            boolean scanLeft = true;
            while ((scanLeft || !seenLeft) && left >= 0) {
                scanLeft = hasBlackInRange(top, bottom, left, false);
                if (scanLeft) {
                    left--;
                    seenLeft = true;
                    changed = true;
                } else if (!seenLeft) {
                    left--;
                }
            }
            if (left < 0) {
                failed = true;
                break;
            }

            boolean scanTop = true;
            while ((scanTop || !seenTop) && top >= 0) {
                scanTop = hasBlackInRange(left, right, top, true);
                if (scanTop) {
                    top--;
                    changed = true;
                    seenTop = true;
                } else if (!seenTop) {
                    top--;
                }
            }
            if (top < 0) {
                failed = true;
                break;
            }

            // A full pass in which some side grew on black sets foundOnBorder. The next pass that
            // moves nothing ends the loop.
            if (changed)
                foundOnBorder = true;
        }

        // Fails if any side ran out of bounds, or if no pass ever found black.
        if (failed || !foundOnBorder)
            throw ScanNotFoundException.INSTANCE;

        // The width of the final box is the upper limit for the corner search steps.
        int diagonal = right - left;
        ScanPoint bottomLeft = null;
        int step = 1;
        // Step k draws a segment across the corner, from k up the left side to k along the bottom,
        // here from (left, bottom-k) to (left+k, bottom). k grows until a black pixel lies on the
        // segment, so the first hit is the black pixel closest to that corner along such
        // diagonals.
        while (bottomLeft == null && step < diagonal) {
            bottomLeft = findBlackPoint(left, bottom - step, left + step, bottom);
            step++;
        }
        if (bottomLeft == null)
            throw ScanNotFoundException.INSTANCE;

        ScanPoint topLeft = null;
        step = 1;
        while (topLeft == null && step < diagonal) {
            topLeft = findBlackPoint(left, top + step, left + step, top);
            step++;
        }
        if (topLeft == null)
            throw ScanNotFoundException.INSTANCE;

        ScanPoint topRight = null;
        step = 1;
        while (topRight == null && step < diagonal) {
            topRight = findBlackPoint(right, top + step, right - step, top);
            step++;
        }
        if (topRight == null)
            throw ScanNotFoundException.INSTANCE;

        ScanPoint bottomRight = null;
        step = 1;
        while (bottomRight == null && step < diagonal) {
            bottomRight = findBlackPoint(right, bottom - step, right - step, bottom);
            step++;
        }
        if (bottomRight == null)
            throw ScanNotFoundException.INSTANCE;

        float x1 = bottomRight.x;
        float y1 = bottomRight.y;
        float x2 = bottomLeft.x;
        float y2 = bottomLeft.y;
        float x3 = topRight.x;
        float y3 = topRight.y;
        float x4 = topLeft.x;
        float y4 = topLeft.y;
        // Each corner moves by one unit on each axis, with the sign pattern chosen by whether
        // bottomRight's x is below half of height. The result order is topLeft, bottomLeft,
        // topRight, bottomRight.
        return x1 < ((float) this.height) / 2.0f
                ? new ScanPoint[]{new ScanPoint(x4 - 1.0f, y4 + 1.0f), new ScanPoint(x2 + 1.0f, y2 + 1.0f), new ScanPoint(x3 - 1.0f, y3 - 1.0f), new ScanPoint(x1 + 1.0f, y1 - 1.0f)}
                : new ScanPoint[]{new ScanPoint(x4 + 1.0f, y4 + 1.0f), new ScanPoint(x2 + 1.0f, y2 - 1.0f), new ScanPoint(x3 - 1.0f, y3 + 1.0f), new ScanPoint(x1 - 1.0f, y1 - 1.0f)};
    }

    /**
     * Checks the inclusive range start..end and returns at the first black pixel. When horizontal
     * is true, x varies along line fixed; otherwise y varies along column fixed. If start is
     * greater than end, nothing is checked and it returns false.
     */
    public final boolean hasBlackInRange(int start, int end, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = start; x <= end; x++) {
                if (this.matrix.get(x, fixed))
                    return true;
            }
        } else {
            for (int y = start; y <= end; y++) {
                if (this.matrix.get(fixed, y))
                    return true;
            }
        }
        return false;
    }

    public final ScanPoint findBlackPoint(float startX, float startY, float endX, float endY) {
        // The sample count is the segment's rounded length. Points run from i = 0 to distance - 1,
        // so the end point itself is never tested.
        int distance = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
        float dx = (endX - startX) / (float) distance;
        float dy = (endY - startY) / (float) distance;
        // When the rounded distance is 0 no point is sampled and null is returned, although the
        // step sizes came from dividing by zero.
        for (int i = 0; i < distance; i++) {
            int x = MathUtils.round(((float) i) * dx + startX);
            int y = MathUtils.round(((float) i) * dy + startY);
            if (this.matrix.get(x, y))
                return new ScanPoint(x, y);
        }
        return null;
    }
}
