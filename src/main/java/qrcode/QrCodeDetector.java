package qrcode;

import h6.f_2;
import h6.l_2;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

import q5.e_2;

public final class QrCodeDetector {
    public final p6.a_2 alignmentFoder;
    public final o6.b_2 image;

    public QrCodeDetector(o6.b_2 matrix) throws f_2 {
        this.image = matrix;
        this.alignmentFoder = new p6.a_2(matrix, 10, matrix.b / 2, matrix.c / 2);
    }

    public static o6.b_2 sampleGrid(o6.b_2 matrix, l_2 topLeft, l_2 bottomLeft, l_2 bottomRight, l_2 topRight, int dimensionX, int dimensionY) throws f_2 {
        // Module centres sit at half-integers, so the target square runs from 0.5 to dimension -
        // 0.5. Dimension 21 gives 0.5..20.5.
        float maxX = ((float) dimensionX) - 0.5f;
        float maxY = ((float) dimensionY) - 0.5f;
        // Source corners are passed clockwise from top-left, which is not this method's parameter
        // order.
        return e_2.z(matrix, dimensionX, dimensionY, a0.a_2.c(0.5f, 0.5f, maxX, 0.5f, maxX, maxY, 0.5f, maxY, topLeft.a, topLeft.b, topRight.a, topRight.b, bottomRight.a, bottomRight.b, bottomLeft.a, bottomLeft.b));
    }

    public final boolean isInside(l_2 point) {
        float x = point.a;
        if (x >= 0.0f) {
            o6.b_2 matrix = this.image;
            if (x < ((float) matrix.b)) {
                float y = point.b;
                return y > 0.0f && y < ((float) matrix.c);
            }
        }
        return false;
    }

    // Walks the line between the two points (Bresenham) and counts colour changes.
    public final Transition transitionsBetween(l_2 from, l_2 to) {
        int fromX = (int) from.a;
        int fromY = (int) from.b;
        int toX = (int) to.a;
        int toY = (int) to.b;
        // For steep lines the axes are swapped so the loop advances one pixel per step and skips
        // none.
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
        // Starting the error at -dx/2 makes y step at the midpoint, rounding to the nearest pixel.
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        // The first pixel only sets the starting colour and is never counted. The swap is undone
        // for every lookup.
        boolean inBlack = image.b(steep ? fromY : fromX, steep ? fromX : fromY);
        int transitions = 0;
        int x = fromX;
        int y = fromY;
        // The end pixel itself is not sampled; the loop stops when x reaches toX.
        for (; x != toX; x += xStep) {
            boolean isBlack = image.b(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Keeps y from stepping past the end point.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        // Keeps the original float points, not the truncated ones.
        return new Transition(from, to, transitions);
    }

    public static void incrementCount(Map<l_2, Integer> map, l_2 point) {
        Integer num = map.get(point);
        // A key not yet in the map starts at 1.
        map.put(point, num != null ? 1 + num.intValue() : 1);
    }

    public static final class Transition {
        public final l_2 from;
        public final int transitions;
        public final l_2 to;

        public Transition(l_2 from, l_2 to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        @Override
        public final String toString() {
            return this.from + "/" + this.to + '/' + this.transitions;
        }
    }

    public static final class TransitionComparator implements Serializable, Comparator {
        @Override
        public final int compare(Object first, Object second) {
            Transition transition = (Transition) first;
            Transition transition2 = (Transition) second;
            // Sorts ascending by count. Counts are never negative, so the subtraction cannot
            // overflow.
            return transition.transitions - transition2.transitions;
        }
    }
}
