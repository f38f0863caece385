/*
 * Checks QrCodeDetector on a 20 by 20 matrix with a black vertical band. transitionsBetween counts
 * two colour changes along row 10, and isInside accepts a point within the matrix but not one at x
 * = 20.
 */
package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class QrCodeDetectorTest {

    @Test
    public void countsColourChangesAlongARow() throws Exception {
        // 20 x 20, columns 5..9 black: a walk along row 10 goes white -> black -> white.
        BitMatrix matrix = new BitMatrix(20, 20);
        matrix.setRegion(5, 0, 5, 20);
        QrCodeDetector detector = new QrCodeDetector(matrix);

        QrCodeDetector.Transition transition = detector.transitionsBetween(new ResultPoint(0, 10), new ResultPoint(15, 10));

        assertEquals(2, transition.transitions);
        assertTrue(detector.isInside(new ResultPoint(3, 4)));
        // x = 20 is one past the last column, 19, so it lies outside.
        assertFalse(detector.isInside(new ResultPoint(20, 4)));
    }
}
