/*
 * Decodes a MaxiCode from an image that holds only the symbol, without searching for it. decode
 * finds the bounding box of black pixels and samples a grid of 33 rows by 30 columns inside it. It
 * maps each sampled bit to one of 144 six-bit codewords through MaxiCodeTables.MATRIX_POSITIONS
 * and runs the shared corrector over them. The mode in the first codeword sets how many data words
 * there are and how they become text. The result carries those data words and reports the mode as
 * its error correction level.
 */
package app.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.DecodedBitStreamParser;

import decoding.MaxiCodeErrorCorrector;

import tables.MaxiCodeTables;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements Reader {

    /**
     * Returned as the result points; it is empty because no finder pattern is located and no
     * corner positions are known.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * One corrector instance serves every decode call on this reader, so all calls share it.
     */
    public final MaxiCodeErrorCorrector decoder = new MaxiCodeErrorCorrector(5);

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return a Result holding the content encoded by the MaxiCode
     * @throws NotFoundException if a MaxiCode cannot be found
     * @throws FormatException   if a MaxiCode cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Passing no hints makes the other overload throw NotFoundException, because that overload
        // requires the PURE_BARCODE hint.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {

        // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
        // and can't detect it in an image
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Only the presence of the PURE_BARCODE key is checked; its value is ignored.
            throw NotFoundException.getNotFoundInstance();
        }

        BitMatrix bits = image.getBlackMatrix();

        // left and top start past the far edge and right and bottom start at -1, so the first
        // black pixel found replaces all four. If no pixel is black, the check after the scan
        // throws.
        int left = bits.getWidth();
        int top = bits.getHeight();
        int right = -1;
        int bottom = -1;

        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x32 = 0; x32 < bits.getRowSize(); x32++) {
                // Each int holds 32 pixels of a row, with column 32 * x32 + bit stored at that
                // bit. A nonzero word therefore means at least one black pixel in those columns.
                int theBits = bits.bits[bits.getRowSize() * y + x32];
                if (theBits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    // A word is scanned for its lowest set bit only when the word starts left of
                    // the current left edge. Shifting left by 31 - bit keeps bits 0 through bit,
                    // so the loop stops at the lowest black column; bit 4 in word 2 gives column
                    // 68.
                    if (x32 << 5 < left) {
                        int bit = 0;
                        for (; (theBits << (31 - bit)) == 0; bit++) {
                            // do nothing
                        }
                        if ((x32 << 5) + bit < left) {
                            left = (x32 << 5) + bit;
                        }
                    }
                    // The highest set bit is found by shifting right until the remaining value is
                    // nonzero. This runs only when the word could reach past the current right
                    // edge.
                    if ((x32 << 5) + 31 > right) {
                        int bit = 31;
                        for (; (theBits >>> bit) == 0; bit--) {
                            // do nothing
                        }
                        if ((x32 << 5) + bit > right) {
                            right = (x32 << 5) + bit;
                        }
                    }
                }
            }
        }

        if (right < left || bottom < top) {
            throw NotFoundException.getNotFoundInstance();
        }

        int width = right - left + 1;
        int height = bottom - top + 1;

        // 30 x 33 module grid, one int of bits per row
        int[] matrix = new int[33];

        for (int y = 0; y < 33; y++) {
            // Each of the 33 rows is sampled at its middle; with height 66, row 0 reads pixel row
            // top + 1 and row 1 reads top + 3.
            int yOffset = (height / 2 + y * height) / 33 + top;
            for (int x = 0; x < 30; x++) {
                int xOffset = width / 2 + x * width;
                // odd rows are shifted by half a module
                if (bits.get(((y & 0x01) * width / 2 + xOffset) / 30 + left, yOffset)) {
                    // x is below 30, so x / 32 is always 0 and each row's modules sit in
                    // matrix[y], with column x at bit x.
                    matrix[x / 32 + y] |= 1 << (x & 0x1f);
                }
            }
        }

        int[][] positionTable = MaxiCodeTables.MATRIX_POSITIONS;

        byte[] codewords = new byte[144];

        for (int y = 0; y < 33; y++) {
            int[] matrixY = positionTable[y];
            for (int x = 0; x < 30; x++) {
                int position = matrixY[x];
                // Negative table entries mark grid cells that carry no codeword bit.
                if (position >= 0 && (matrix[x / 32 + y] >>> (x & 0x1f) & 1) != 0) {
                    // Position p sets bit 5 - p % 6 of codeword p / 6, most significant bit first;
                    // p = 13 adds the value 16 to codeword 2.
                    codewords[position / 6] |= 1 << (5 - (position % 6));
                }
            }
        }

        // This correction call runs before the mode is read, because the mode comes from the low
        // four bits of codeword 0.
        decoder.correctErrors(codewords, 0, 10, 10, 0);
        int mode = codewords[0] & 0x0F;

        int datawords;
        // Modes 2 to 4 give 94 data words and mode 5 gives 78, each with its own pair of
        // correction calls; any other mode throws FormatException.
        switch (mode) {
            case 2:
            case 3:
            case 4:
                datawords = 94;
                decoder.correctErrors(codewords, 20, 84, 40, 1);
                decoder.correctErrors(codewords, 20, 84, 40, 2);
                break;
            case 5:
                datawords = 78;
                decoder.correctErrors(codewords, 20, 68, 56, 1);
                decoder.correctErrors(codewords, 20, 68, 56, 2);
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        final byte[] datawordsBytes = new byte[datawords];
        // Data words are codewords 0 to 9 followed by those from index 20 on, so codewords 10 to
        // 19 are left out; mode 5 copies 68 codewords from index 20, giving 78 in all.
        System.arraycopy(codewords, 0, datawordsBytes, 0, 10);
        System.arraycopy(codewords, 20, datawordsBytes, 10, datawords - 10);

        StringBuilder resultStrBuilder = new StringBuilder(144);

        switch (mode) {
            case 2:
            case 3:
                String postcode;
                if (mode == 2) {
                    // Mode 2 builds the postcode as a number from the listed bit positions. Six
                    // more bits give its digit count, and taking that many zeros from the pattern
                    // zero-pads the number to that length.
                    byte[] postcodeBytes = {
                            33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23,
                            24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2
                    };
                    int postcodeNum = DecodedBitStreamParser.getInt(datawordsBytes, postcodeBytes);
                    DecimalFormat df = new DecimalFormat("0000000000".substring(0,
                            DecodedBitStreamParser.getInt(datawordsBytes,
                                    new byte[]{39, 40, 41, 42, 31, 32})));
                    postcode = df.format(postcodeNum);
                } else {
                    // Mode 3 reads six six-bit values and maps each one through character set 0,
                    // giving a six-character postcode.
                    char[] postcodeChars = new char[6];
                    postcodeChars[0] = DecodedBitStreamParser.SETS[0].charAt(
                            DecodedBitStreamParser.getInt(datawordsBytes,
                                    new byte[]{39, 40, 41, 42, 31, 32}));
                    postcodeChars[1] = DecodedBitStreamParser.SETS[0].charAt(
                            DecodedBitStreamParser.getInt(datawordsBytes,
                                    new byte[]{33, 34, 35, 36, 25, 26}));
                    postcodeChars[2] = DecodedBitStreamParser.SETS[0].charAt(
                            DecodedBitStreamParser.getInt(datawordsBytes,
                                    new byte[]{27, 28, 29, 30, 19, 20}));
                    postcodeChars[3] = DecodedBitStreamParser.SETS[0].charAt(
                            DecodedBitStreamParser.getInt(datawordsBytes,
                                    new byte[]{21, 22, 23, 24, 13, 14}));
                    postcodeChars[4] = DecodedBitStreamParser.SETS[0].charAt(
                            DecodedBitStreamParser.getInt(datawordsBytes,
                                    new byte[]{15, 16, 17, 18, 7, 8}));
                    postcodeChars[5] = DecodedBitStreamParser.SETS[0].charAt(
                            DecodedBitStreamParser.getInt(datawordsBytes,
                                    new byte[]{9, 10, 11, 12, 1, 2}));
                    postcode = String.valueOf(postcodeChars);
                }
                // country and y are each built from ten bits and zero-padded to three digits.
                DecimalFormat threeDigits = new DecimalFormat("000");
                String country = threeDigits.format(
                        DecodedBitStreamParser.getInt(
                                datawordsBytes,
                                new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
                String y = threeDigits.format(
                        DecodedBitStreamParser.getInt(
                                datawordsBytes,
                                new byte[]{
                                        55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));

                // The message starts at data word 10, after the fields above, and runs 84 words to
                // the end of the 94-word array.
                resultStrBuilder.append(DecodedBitStreamParser.getMessage(datawordsBytes, 10, 84));

                // If the message opens with the seven-character header, the fields are inserted at
                // index 9, two characters past the header; otherwise they go in front. Each field
                // is followed by a group separator.
                if (resultStrBuilder.toString().startsWith("[)>\u001E01\u001D")) {
                    resultStrBuilder.insert(9, postcode + '\u001D' + country + '\u001D' + y + '\u001D');
                } else {
                    resultStrBuilder.insert(0, postcode + '\u001D' + country + '\u001D' + y + '\u001D');
                }
                break;
            case 4:
                // Modes 4 and 5 read the message from data word 1 to the end of the array, which
                // is 93 and 77 words.
                resultStrBuilder.append(DecodedBitStreamParser.getMessage(datawordsBytes, 1, 93));
                break;
            case 5:
                resultStrBuilder.append(DecodedBitStreamParser.getMessage(datawordsBytes, 1, 77));
                break;
        }

        String resultString = resultStrBuilder.toString();
        // The mode digit is reported as the error correction level metadata.
        String ecLevel = String.valueOf(mode);

        Result result = new Result(
                resultString,
                datawordsBytes,
                NO_POINTS,
                BarcodeFormat.MAXICODE);
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Nothing is kept between decode calls apart from the shared corrector, so reset does nothing.
     */
    @Override
    public void reset() {
        // do nothing
    }

}
