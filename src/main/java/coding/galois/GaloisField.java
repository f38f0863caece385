/*
 * Builds a finite field with size elements from the polynomial primitive. Power and logarithm
 * tables are precomputed so that multiply and inverse become table lookups. buildMonomial and the
 * shared zero and one give GaloisPolynomial values tied to this field. The static block creates
 * the shared instances, and the two DEFAULT fields point at two of them.
 */
package coding.galois;

import polynomials.GaloisPolynomial;

public final class GaloisField {
    public static final GaloisField FIELD_256_DEFAULT;
    public static final GaloisField FIELD_4201_4096;
    public static final GaloisField FIELD_1033_1024;
    public static final GaloisField FIELD_67_64;
    public static final GaloisField FIELD_64_DEFAULT;
    public static final GaloisField FIELD_19_16;
    public static final GaloisField FIELD_285_256;
    public static final GaloisField FIELD_301_256;
    public final int primitive;
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final GaloisPolynomial zero;
    public final int generatorBase;
    public final GaloisPolynomial one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // build the exponent and logarithm tables
        int value = 1;
        // Each power is the previous one doubled; once it reaches size, it is XORed with primitive
        // and masked to the field width. For primitive 19 and size 16, the run is 1, 2, 4, 8, then
        // 16 becomes (16 ^ 19) & 15 = 3.
        for (int index = 0; index < size; index++) {
            this.expTable[index] = value;
            value <<= 1;
            if (value >= size) {
                value = (value ^ primitive) & (size - 1);
            }
        }
        // Only the first size - 1 powers are indexed. Zero has no logarithm, so multiply and
        // inverse handle it before any lookup.
        for (int index = 0; index < size - 1; index++) {
            this.logTable[this.expTable[index]] = index;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
        this.one = new GaloisPolynomial(this, new int[]{1});
    }

    public final GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree >= 0) {
            if (coefficient == 0) {
                return this.zero;
            }
            // Index 0 holds the leading coefficient, so degree 2 with coefficient 5 gives [5, 0,
            // 0].
            int[] coefficients = new int[(degree + 1)];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
        throw new IllegalArgumentException();
    }

    public final int inverse(int a) {
        if (a != 0) {
            return this.expTable[(this.size - this.logTable[a]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int a, int b) {
        // Logs add modulo size - 1, the order of the nonzero elements, so the sum wraps back into
        // the power table.
        return (a == 0 || b == 0) ? 0 : this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }

    static {
        FIELD_4201_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1033_1024 = new GaloisField(1033, 1024, 1);
        FIELD_67_64 = new GaloisField(67, 64, 1);
        FIELD_19_16 = new GaloisField(19, 16, 1);
        FIELD_285_256 = new GaloisField(285, (int) (1 << 8), 0);
        FIELD_301_256 = new GaloisField(301, (int) (1 << 8), 1);
        FIELD_256_DEFAULT = FIELD_301_256;
        FIELD_64_DEFAULT = FIELD_67_64;
    }
}
