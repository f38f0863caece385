/*
 * Arithmetic in the integers modulo 929 through precomputed power and logarithm tables: multiply
 * and inverse look up both tables, while monomial and the zero and one constants build
 * GaloisPolynomial values over this field.
 */
package field;

import polynomial.GaloisPolynomial;

// Arithmetic modulo 929 using exponent and logarithm tables built from the generator 3.
public final class LogField {
    public static final LogField INSTANCE = new LogField();
    public final int[] exp;
    public final int[] log;
    public final GaloisPolynomial one;
    public final GaloisPolynomial zero;

    public LogField() {
        this.exp = new int[929];
        this.log = new int[929];
        int x = 1;
        for (int i = 0; i < 929; i++) {
            this.exp[i] = x;
            x = (x * 3) % 929;
        }
        // Stops before 928 because exp[928] wraps back to 1 (929 is prime), and writing it would
        // overwrite log[1] = 0 with 928; log[0] is never set, so zero is guarded by callers.
        for (int i2 = 0; i2 < 928; i2++) {
            this.log[this.exp[i2]] = i2;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
        this.one = new GaloisPolynomial(this, new int[]{1});
    }

    public final GaloisPolynomial monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.zero;
        }
        // Coefficient at index 0 followed by degree zeros, e.g. degree 2 and coefficient 5 give
        // {5, 0, 0}.
        int[] coefficients = new int[(degree + 1)];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    public final int inverse(int value) {
        if (value != 0) {
            // Uses 928 - log[value]: value 1 has log 0 and maps to exp[928] = 1.
            return this.exp[(929 - this.log[value]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Log sums reach at most 1854, so they are reduced mod 928, e.g. 3 * 3 gives exp[1 + 1] =
        // 9.
        return this.exp[(this.log[a] + this.log[b]) % 928];
    }
}
