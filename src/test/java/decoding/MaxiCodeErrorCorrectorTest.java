/*
 * Checks that MaxiCodeErrorCorrector repairs one overwritten codeword. ZXing's Reed-Solomon
 * encoder fills ten check words after ten data words over the MaxiCode field, one word is
 * overwritten, and correction must restore the exact encoded bytes and report one correction.
 */
package decoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import org.junit.Test;

public class MaxiCodeErrorCorrectorTest {

    @Test
    public void repairsOneCorruptedCodeword() throws Exception {
        // 10 data words + 10 check words over GF(64), as in a MaxiCode primary message.
        int[] words = {2, 17, 33, 4, 60, 5, 9, 41, 12, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // encode writes the ten check words into words[10..19] in place, over the zeros.
        new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64).encode(words, 10);
        byte[] codewords = new byte[20];
        for (int i = 0; i < 20; i++) {
            // Every value is below 64, so narrowing to byte keeps it unchanged.
            codewords[i] = (byte) words[i];
        }
        byte[] expected = codewords.clone();
        codewords[3] = 55;

        int corrected = new MaxiCodeErrorCorrector(5).correctErrors(codewords, 0, 10, 10, 0);

        assertEquals(1, corrected);
        assertArrayEquals(expected, codewords);
    }
}
