/*
 * Checks a digit string against a table-driven check-digit scheme. Digits are read from the right,
 * and each is mapped through the permutation row for its position modulo 8. The result is folded
 * into the running value with the multiplication table, and the string passes when the final value
 * is 0; the length is not checked.
 */
package validation;

public final class aadhar {

    private static final int[][] MULTIPLICATION = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8},
            {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2},
            {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}
    };

    private static final int[][] PERMUTATION = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0},
            {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5},
            {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}
    };

    private aadhar() {
    }

    public static boolean isValid(String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        int check = 0;
        int length = number.length();
        for (int i = 0; i < length; i++) {
            char c = number.charAt(length - 1 - i);
            // Any non-digit, including a space or a sign, rejects the whole string at once.
            if (c < '0' || c > '9') {
                return false;
            }
            // Example: "1" gives PERMUTATION[0][1] = 1, then MULTIPLICATION[0][1] = 1, so it
            // fails, while "0" stays at 0 and passes.
            check = MULTIPLICATION[check][PERMUTATION[i % 8][c - '0']];
        }
        return check == 0;
    }
}
