/*
 * Checks that withAlpha puts the given alpha in the top byte and keeps the colour bits; 68 is 0x44
 * and 20 is 0x14.
 */
package graphics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorHelperTest {

    @Test
    public void replacesOnlyTheAlpha() {
        assertEquals(0x44000000, ColorHelper.withAlpha(0xFF000000, 68));
        assertEquals(0x14123456, ColorHelper.withAlpha(0xFF123456, 20));
    }
}
