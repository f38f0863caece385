/*
 * Holds one static EditText reference that any code may set or read.
 */
package util;

import android.widget.EditText;

public final class OtpReader {

    public static EditText otpField;

    public OtpReader() {
    }
}
