/*
 * Checks BorderDetector against zxing's WhiteRectangleDetector on the same image. Both are given
 * the bit matrix, an initial box size of 10 and a centre of 20, 20, and must return the same four
 * corner points.
 */
package app.scan;

import static org.junit.Assert.assertEquals;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import imaging.BitMatrix;

import org.junit.Test;

import result.ScanPoint;

public class BorderDetectorTest {

    @Test
    public void findsTheCornersOfABlackSquare() throws Exception {
        com.google.zxing.common.BitMatrix bits = new com.google.zxing.common.BitMatrix(40, 40);
        // A 20 x 20 black square at 10..29; the 10-pixel start box sits inside it.
        bits.setRegion(10, 10, 20, 20);

        ScanPoint[] corners = new BorderDetector(new BitMatrix(bits), 10, 20, 20).detectCorners();
        // zxing's own detector on the same image gives the same four points.
        ResultPoint[] expected = new WhiteRectangleDetector(bits, 10, 20, 20).detect();

        // The first corner's x of 11 and the fourth corner's y of 28 sit one pixel inside the
        // square's edges at 10 and 29.
        assertEquals(4, corners.length);
        assertEquals(11f, corners[0].x, 0.001f);
        assertEquals(28f, corners[3].y, 0.001f);
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i].getX(), corners[i].x, 0.001f);
            assertEquals(expected[i].getY(), corners[i].y, 0.001f);
        }
    }
}
