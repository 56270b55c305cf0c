/*
 * Parses FLAC container structure from a media3 ExtractorInput. Peek methods inspect bytes without
 * consuming them, and read methods consume them. readMetadataBlock handles one metadata block per
 * call: it peeks the 4-byte header, then reads or skips the whole block and stores an updated copy
 * of the stream metadata in a MetadataHolder. Unless the holder starts with metadata, stream info
 * (type 0) must come before any other block type.
 */
package com.alraro.support;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.Id3Peeker;
import com.google.common.collect.ImmutableList;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.VorbisUtil;

public abstract class FlacStreamUtil {
    // 1716281667 is the "fLaC" stream marker.
    public static boolean isFlacStream(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray dataReader = new ParsableByteArray(4);
        // Peeks rather than reads, so the read position stays where it was.
        extractorInput.peekFully(dataReader.getData(), 0, 4);
        return dataReader.readUnsignedInt() == 1716281667;
    }

    // A frame header starts with the 14-bit sync code 0x3FFE (16382).
    public static int readSyncCode(ExtractorInput extractorInput) throws IOException {
        extractorInput.resetPeekPosition();
        ParsableByteArray dataReader = new ParsableByteArray(2);
        extractorInput.peekFully(dataReader.getData(), 0, 2);
        int readUnsignedShort = dataReader.readUnsignedShort();
        // Shifting right by 2 keeps the top 14 bits: 0xFFF8 gives 16382 and is returned whole as
        // 65528, low bits included. Both paths reset the peek position, so nothing is consumed.
        if (readUnsignedShort >> 2 == 16382) {
            extractorInput.resetPeekPosition();
            return readUnsignedShort;
        }
        extractorInput.resetPeekPosition();
        throw ParserException.createForMalformedContainer("First frame does not start with sync code.", null);
    }

    public static Metadata peekFrameMetadata(ExtractorInput extractorInput, boolean z) throws IOException {
        // With z false, NO_FRAMES_PREDICATE stops every frame from being decoded; with z true,
        // null is passed and no filter applies.
        Id3Decoder.FramePredicate filter = z ? null : Id3Decoder.NO_FRAMES_PREDICATE;
        Metadata read = new Id3Peeker().peekId3Data(extractorInput, filter);
        if (read == null || read.length() == 0) {
            return null;
        }
        return read;
    }

    public static Metadata peekFrameMetadataAndRewind(ExtractorInput extractorInput, boolean z) throws IOException {
        extractorInput.resetPeekPosition();
        // Right after the reset this equals the read position, so the difference below counts the
        // bytes the ID3 peek passed over. skipFully consumes them, leaving the input after the tag
        // rather than back at the start.
        long peekPosition = extractorInput.getPeekPosition();
        Metadata peekFrameMetadata = peekFrameMetadata(extractorInput, z);
        extractorInput.skipFully((int) (extractorInput.getPeekPosition() - peekPosition));
        return peekFrameMetadata;
    }

    public static boolean readMetadataBlock(ExtractorInput extractorInput, MetadataHolder metadataHolder) throws IOException {
        extractorInput.resetPeekPosition();
        ParsableBitArray parsableBitArray = new ParsableBitArray(new byte[4]);
        extractorInput.peekFully(parsableBitArray.data, 0, 4);
        // Header layout: a 1-bit last-block flag, a 7-bit block type, then a 24-bit body length.
        boolean readBit = parsableBitArray.readBit();
        int readBits = parsableBitArray.readBits(7);
        // Adds the 4 header bytes, which so far were only peeked, so the reads and skips below
        // consume header and body together: a 34-byte body gives 38.
        int readBits2 = parsableBitArray.readBits(24) + 4;
        // Type 0 is always read as a fixed 38-byte stream-info block, ignoring the length field,
        // and it replaces any held metadata.
        if (readBits == 0) {
            metadataHolder.seekMap = readStreamInfo(extractorInput);
        } else {
            FlacStreamMetadata flacMetadata = metadataHolder.seekMap;
            // Every other type needs stream info already held; otherwise IllegalArgumentException
            // is thrown before any bytes are consumed.
            if (flacMetadata == null) {
                throw new java.lang.IllegalArgumentException();
            } else if (readBits == 3) {
                metadataHolder.seekMap = flacMetadata.copyWithSeekTable(readSeekTable(extractorInput, readBits2));
            } else if (readBits == 4) {
                metadataHolder.seekMap = flacMetadata.copyWithVorbisComments(readVorbisComments(extractorInput, readBits2));
            } else if (readBits != 6) {
                extractorInput.skipFully(readBits2);
            } else {
                ParsableByteArray dataReader = new ParsableByteArray(readBits2);
                extractorInput.readFully(dataReader.getData(), 0, readBits2);
                dataReader.skipBytes(4);
                metadataHolder.seekMap = flacMetadata.copyWithPictureFrames(ImmutableList.of(PictureFrame.fromPictureBlock(dataReader)));
            }
        }
        return readBit;
    }

    private static FlacStreamMetadata.SeekTable readSeekTable(ExtractorInput extractorInput, int i) throws IOException {
        ParsableByteArray dataReader = new ParsableByteArray(i);
        extractorInput.readFully(dataReader.getData(), 0, i);
        return parseSeekTable(dataReader);
    }

    public static FlacStreamMetadata.SeekTable parseSeekTable(ParsableByteArray dataReader) {
        dataReader.skipBytes(1);
        int readUnsignedInt24 = dataReader.readUnsignedInt24();
        long position = ((long) readUnsignedInt24) + dataReader.getPosition();
        // Each seek point takes 18 bytes.
        int i = readUnsignedInt24 / 18;
        // Integer division drops a trailing partial point: a 60-byte body gives 3 points.
        long[] jArr = new long[i];
        long[] jArr2 = new long[i];
        int i2 = 0;
        while (true) {
            if (i2 >= i) {
                break;
            }
            long readLong = dataReader.readLong();
            // A sample number of -1 stops parsing and truncates both arrays to the points already
            // read, e.g. to length 1 if the second point is -1.
            if (readLong == -1) {
                jArr = Arrays.copyOf(jArr, i2);
                jArr2 = Arrays.copyOf(jArr2, i2);
                break;
            }
            jArr[i2] = readLong;
            // 8 + 8 + 2 bytes make up the 18-byte point; only the two longs are kept.
            jArr2[i2] = dataReader.readLong();
            dataReader.skipBytes(2);
            i2++;
        }
        // Moves to the block end, past any points left unread after an early stop.
        dataReader.skipBytes((int) (position - dataReader.getPosition()));
        return new FlacStreamMetadata.SeekTable(jArr, jArr2);
    }

    private static FlacStreamMetadata readStreamInfo(ExtractorInput extractorInput) throws IOException {
        byte[] bArr = new byte[38];
        // 38 = 4-byte header + 34-byte body; offset 4 makes only the body get parsed.
        extractorInput.readFully(bArr, 0, 38);
        return new FlacStreamMetadata(bArr, 4);
    }

    public static void checkStreamMarker(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray dataReader = new ParsableByteArray(4);
        extractorInput.readFully(dataReader.getData(), 0, 4);
        if (dataReader.readUnsignedInt() != 1716281667) {
            throw ParserException.createForMalformedContainer("Failed to read FLAC stream marker.", null);
        }
    }

    private static List readVorbisComments(ExtractorInput extractorInput, int i) throws IOException {
        ParsableByteArray dataReader = new ParsableByteArray(i);
        extractorInput.readFully(dataReader.getData(), 0, i);
        dataReader.skipBytes(4);
        return Arrays.asList(VorbisUtil.readVorbisCommentHeader(dataReader, false, false).comments);
    }

    /**
     * Updated in place by readMetadataBlock; seekMap holds the whole stream metadata, not only a
     * seek table.
     */
    public static final class MetadataHolder {
        public FlacStreamMetadata seekMap;

        public MetadataHolder(FlacStreamMetadata flacMetadata) {
            this.seekMap = flacMetadata;
        }
    }
}
