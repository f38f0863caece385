/*
 * Single shared exception with no message, cause, suppression or stack trace, so reusing it is
 * cheap.
 */
package result;

public final class ScanNotFoundException extends Exception {

    public static final ScanNotFoundException INSTANCE = new ScanNotFoundException();

    private ScanNotFoundException() {
        super(null, null, false, false);
    }
}
