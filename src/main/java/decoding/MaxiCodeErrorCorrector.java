/*
 * Runs zxing Reed-Solomon decoding in place on one block of a codeword array. It picks the
 * codewords for the mode into an int array, decodes them, and writes the corrected data codewords
 * back; a decoding failure surfaces as a ChecksumException.
 */
package decoding;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/**
 * Reed-Solomon correction of MaxiCode codewords over GF(64). Mode 0 corrects every codeword of the
 * block, mode 1 the even-indexed ones and mode 2 the odd-indexed ones.
 */
public final class MaxiCodeErrorCorrector {

    public final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    public MaxiCodeErrorCorrector(int kind) {
    }

    public int correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        int codewords = dataCodewords + ecCodewords;
        // Interleaved modes take every other codeword, so the block and its EC count are halved:
        // 20 data and 28 EC codewords in mode 2 give 24 ints and 14 EC symbols.
        int divisor = mode == 0 ? 1 : 2;
        int[] codewordsInts = new int[codewords / divisor];
        for (int i = 0; i < codewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                // Mode 1 keeps i = 0, 2, 4 and mode 2 keeps i = 1, 3, 5; i / divisor packs them,
                // so i = 3 lands at index 1, and & 0xFF maps the signed byte to 0..255.
                codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
            }
        }
        int errorsCorrected;
        try {
            errorsCorrected = rsDecoder.decodeWithECCount(codewordsInts, ecCodewords / divisor);
        } catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
        // Only data positions are written back; the corrected EC values stay in the int array.
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
            }
        }
        return errorsCorrected;
    }
}
