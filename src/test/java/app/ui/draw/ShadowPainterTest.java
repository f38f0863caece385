/*
 * Checks ShadowPainter's default shadow colours. setBaseColor must keep the start alpha of 0x44
 * while taking the base colour's RGB, so 0xFF336699 becomes 0x44336699 in both startColor and
 * startPaint.
 */
package app.ui.draw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowPainterTest {

    @Test
    public void derivesShadowColoursFromTheBaseColour() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.startPaint.getColor());
        assertEquals(0x14000000, painter.midColor);
        assertEquals(0, painter.endColor);

        painter.setBaseColor(0xFF336699);

        assertEquals(0x44336699, painter.startColor);
        assertEquals(0x44336699, painter.startPaint.getColor());
    }
}
