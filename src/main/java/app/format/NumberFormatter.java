/*
 * Builds a grouped DecimalFormat with a fixed number of decimal places, chosen at construction.
 */
package app.format;

import java.text.DecimalFormat;

public final class NumberFormatter {

    public int decimals;
    public DecimalFormat decimalFormat;

    /**
     * With decimals 2 the pattern becomes "###,###,###,##0.00", so 1234.5 formats as "1,234.50".
     * With 0 or a negative value no decimal point is added.
     */
    public NumberFormatter(int decimals) {
        this.decimals = decimals;
        StringBuffer pattern = new StringBuffer();
        for (int i = 0; i < decimals; i++) {
            if (i == 0)
                pattern.append(".");
            pattern.append("0");
        }
        decimalFormat = new DecimalFormat(new StringBuilder("###,###,###,##0").append(pattern.toString()).toString());
    }
}
