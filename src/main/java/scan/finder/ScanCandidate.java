/*
 * Immutable integer center point; the class is not final, so subclasses may extend it.
 */
package scan.finder;

public class ScanCandidate {

    public final int centerX;
    public final int centerY;

    public ScanCandidate(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
