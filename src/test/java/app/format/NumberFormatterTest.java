/*
 * Checks grouping, decimal padding and rounding in NumberFormatter's DecimalFormat.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void groupsThousandsAndPadsDecimals() {
        Locale saved = Locale.getDefault();
        // The default locale is pinned to US so the separators are a comma and a point; finally
        // restores it for other tests.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("1,234.50", new NumberFormatter(2).decimalFormat.format(1234.5));
            assertEquals("1,235", new NumberFormatter(0).decimalFormat.format(1234.6));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
