/*
 * Wraps a zxing bit matrix so that pixel lookups go through get(x, y).
 */
package imaging;

/**
 * Read-only view of a zxing BitMatrix with its size as fields.
 */
public final class BitMatrix {

    public final com.google.zxing.common.BitMatrix bits;
    public final int width;
    public final int height;

    public BitMatrix(com.google.zxing.common.BitMatrix bits) {
        this.bits = bits;
        this.width = bits.getWidth();
        // Both dimensions are copied once at construction so callers read them as plain fields.
        this.height = bits.getHeight();
    }

    public boolean get(int x, int y) {
        return bits.get(x, y);
    }
}
