/*
 * Immutable float x and y coordinate pair.
 */
package result;

public final class ScanPoint {

    public final float x;
    public final float y;

    public ScanPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
