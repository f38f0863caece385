/*
 * Geometry helpers around a ZXing BitMatrix. The constructor keeps the image and prepares a
 * WhiteRectangleDetector centred on it, and sampleGrid maps four corner points to a regular module
 * grid. transitionsBetween walks a pixel line between two points and counts black/white changes,
 * wrapping the result in a Transition that TransitionComparator orders by that count. isInside and
 * incrementCount are small checks and tallies over points.
 */
package qrcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class QrCodeDetector {
    public final WhiteRectangleDetector alignmentFoder;
    public final BitMatrix image;

    public QrCodeDetector(BitMatrix matrix) throws NotFoundException {
        this.image = matrix;
        // The detector starts from a box of size 10 centred at (width/2, height/2); its
        // constructor can throw NotFoundException, which propagates out of this constructor.
        this.alignmentFoder = new WhiteRectangleDetector(matrix, 10, matrix.getWidth() / 2, matrix.getHeight() / 2);
    }

    public static BitMatrix sampleGrid(BitMatrix matrix, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint bottomRight, ResultPoint topRight, int dimensionX, int dimensionY) throws NotFoundException {
        // Module centres lie at half-unit offsets: for a 21×21 grid the source square runs from
        // (0.5, 0.5) to (20.5, 20.5), so each sample is taken at a module's centre rather than its
        // edge.
        float maxX = ((float) dimensionX) - 0.5f;
        float maxY = ((float) dimensionY) - 0.5f;
        // The destination corners are passed clockwise (top-left, top-right, bottom-right,
        // bottom-left) to match the source square, which differs from the parameter order of this
        // method.
        return GridSampler.getInstance().sampleGrid(matrix, dimensionX, dimensionY, PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, maxX, 0.5f, maxX, maxY, 0.5f, maxY, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY()));
    }

    /**
     * x may equal 0 but y must be strictly positive, so (0, 5) counts as inside while (5, 0) does
     * not.
     */
    public final boolean isInside(ResultPoint point) {
        float x = point.getX();
        if (x >= 0.0f) {
            BitMatrix matrix = this.image;
            if (x < ((float) matrix.getWidth())) {
                float y = point.getY();
                return y > 0.0f && y < ((float) matrix.getHeight());
            }
        }
        return false;
    }

    // Walks the line between the two points (Bresenham) and counts colour changes.
    public final Transition transitionsBetween(ResultPoint from, ResultPoint to) {
        // Coordinates are truncated to ints, so a point at (3.9, 2.2) starts at pixel (3, 2).
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // For steep lines the axes are swapped so that each step advances one pixel along the
        // longer axis; every image.get swaps them back when reading.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromY;
            fromY = fromX;
            fromX = temp;
            temp = toY;
            toY = toX;
            toX = temp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // The error starts at -dx/2 and grows by dy on each step; when it goes above 0 the minor
        // coordinate steps and dx is subtracted. From (0,0) to (4,2) this reads pixels (0,0),
        // (1,0), (2,1) and (3,1).
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        // The start pixel's colour seeds inBlack, so re-reading that pixel in the first iteration
        // never counts as a transition.
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        int transitions = 0;
        int x = fromX;
        int y = fromY;
        for (; x != toX; x += xStep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // If the minor coordinate has already reached its target and would step again, the
                // walk stops early.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        // The loop ends once x reaches toX, so the end pixel itself is never sampled.
        return new Transition(from, to, transitions);
    }

    /**
     * An absent key counts as 0, so the first call stores 1 and each later call for an equal key
     * adds one.
     */
    public static void incrementCount(Map<ResultPoint, Integer> map, ResultPoint point) {
        Integer num = map.get(point);
        map.put(point, num != null ? 1 + num.intValue() : 1);
    }

    public static final class Transition {
        public final ResultPoint from;
        public final int transitions;
        public final ResultPoint to;

        public Transition(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        @Override
        public final String toString() {
            return this.from + "/" + this.to + '/' + this.transitions;
        }
    }

    /**
     * Sorts Transitions in ascending order of their count; subtraction cannot overflow, because
     * the counts are non-negative and bounded by the number of pixels walked.
     */
    public static final class TransitionComparator implements Serializable, Comparator {
        @Override
        public final int compare(Object first, Object second) {
            Transition transition = (Transition) first;
            Transition transition2 = (Transition) second;
            return transition.transitions - transition2.transitions;
        }
    }
}
