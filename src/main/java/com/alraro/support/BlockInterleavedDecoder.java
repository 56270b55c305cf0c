/*
 * Turns a symbol's bit matrix into a decoded result. It splits the codewords into blocks, corrects
 * each block with Reed-Solomon, joins the data parts in block order and parses them as a bit
 * stream. decode first tries the normal orientation. If that throws, it resets the shared
 * BlockReader, switches it to mirrored and tries once more, tagging a success with mirror info.
 */
package com.alraro.support;

import java.util.Map;

public final class BlockInterleavedDecoder {
    /**
     * One decoder over the default field, reused for every block and for both attempts.
     */
    private final ReedSolomonDecoder decoder;

    public BlockInterleavedDecoder() {
        this.decoder = new ReedSolomonDecoder(FieldRegistry.DEFAULT_FIELD);
    }

    /**
     * Corrects one block in place and returns the number of errors fixed. Only the first
     * numDataCodewords entries are overwritten with corrected values.
     */
    private int decodeBlock(byte[] codewords, int numDataCodewords) throws DecodeException {
        int[] codewordInts = new int[codewords.length];
        for (int index = 0; index < codewordInts.length; index++) {
            // Masking with 255 makes each byte unsigned, so byte -1 becomes 255.
            codewordInts[index] = codewords[index] & 255;
        }
        try {
            // The codewords after the data part are the error-correction ones; 26 codewords with
            // 16 data leave 10.
            int errorsCorrected = this.decoder.decode(codewordInts, codewords.length - numDataCodewords);
            for (int index = 0; index < numDataCodewords; index++) {
                codewords[index] = (byte) codewordInts[index];
            }
            return errorsCorrected;
        } catch (CorrectionFailure failure) {
            // A failed correction surfaces as a DecodeException, the type callers already handle.
            throw DecodeException.create();
        }
    }

    private DecodedResult decodeInterleaved(BlockReader reader, Map map) throws PreallocatedException, DecodeException {
        Version readVersion = reader.readVersion();
        ErrorCorrectionLevel errorCorrectionLevel = reader.readFormatInfo().getErrorCorrectionLevel();
        // Version and error-correction level come first because they fix how the bits split into
        // blocks.
        DataBlock[] dataBlocks = DataBlock.getDataBlocks(reader.getBits(), readVersion, errorCorrectionLevel);
        // Summing sizes the output exactly: blocks with 15 and 16 data codewords give a 31-byte
        // buffer.
        int totalDataCodewords = 0;
        for (DataBlock dataBlock : dataBlocks) {
            totalDataCodewords += dataBlock.getNumDataCodewords();
        }
        byte[] resultBytes = new byte[totalDataCodewords];
        int length = dataBlocks.length;
        int resultOffset = 0;
        int errorsCorrected = 0;
        for (int blockIndex = 0; blockIndex < length; blockIndex++) {
            DataBlock dataBlock = dataBlocks[blockIndex];
            byte[] codewords = dataBlock.getCodewords();
            int numDataCodewords = dataBlock.getNumDataCodewords();
            errorsCorrected += decodeBlock(codewords, numDataCodewords);
            // Data parts are appended in block order; in the example, block one fills indexes 0–14
            // and block two fills 15–30.
            for (int index = 0; index < numDataCodewords; index++) {
                resultBytes[resultOffset] = codewords[index];
                resultOffset++;
            }
        }
        DecodedResult decode = DecodedBitStream.decode(resultBytes, readVersion, errorCorrectionLevel, map);
        // The total covers every block and is set after parsing, because the bit-stream decoder
        // creates the result.
        decode.setErrorsCorrected(errorsCorrected);
        return decode;
    }

    public DecodedResult decode(BitMatrix bitMatrix, Map map) throws PreallocatedException, DecodeException {
        BlockReader reader = new BlockReader(bitMatrix);
        // When the first attempt fails, exactly one of these is set.
        PreallocatedException preallocatedException = null;
        DecodeException decodeException = null;
        try {
            return decodeInterleaved(reader, map);
        } catch (PreallocatedException e) {
            preallocatedException = e;
        } catch (DecodeException e) {
            decodeException = e;
        }
        // retry reading the symbol as mirrored; on failure report the first error
        try {
            // Clears what the first attempt read, then rereads version, format and codewords under
            // the mirrored orientation.
            reader.reset();
            reader.setMirrored(true);
            reader.readVersion();
            reader.readFormatInfo();
            reader.readCodewords();
            DecodedResult decodeInterleaved = decodeInterleaved(reader, map);
            decodeInterleaved.setMirror(new MirrorInfo(true));
            return decodeInterleaved;
        } catch (PreallocatedException | DecodeException e) {
            // A saved PreallocatedException wins; otherwise the saved DecodeException is the
            // non-null one.
            if (preallocatedException != null) {
                throw preallocatedException;
            }
            throw decodeException;
        }
    }
}
