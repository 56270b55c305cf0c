/*
 * Reads Vorbis audio out of Ogg packets on top of OggPacketReader. The first three header packets
 * are collected in order (identification, comment, setup) by readHeaders. processHeaderPacket then
 * turns them into a Format with the identification and setup bytes as initialization data. For
 * each audio packet, preparePayload finds its block size from the mode bits. It derives the sample
 * count from this block and the previous one and appends that count to the packet as four bytes.
 * reset and onSeekEnd reset the previous-block state that this count depends on.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.VorbisUtil;
import com.google.common.collect.ImmutableList;

final class VorbisReader extends OggPacketReader {
    private VorbisUtil.CommentHeader commentHeader;
    private VorbisUtil.VorbisIdHeader identificationHeader;
    private boolean hasPreviousPacket;
    private int previousBlockSize;
    private SetupData setup;

    /**
     * Holds everything parsed from the three Vorbis headers, plus the raw setup header bytes kept
     * for the Format's initialization data.
     */
    static final class SetupData {
        public final VorbisUtil.VorbisIdHeader identificationHeader;
        public final VorbisUtil.CommentHeader commentHeader;
        public final VorbisUtil.Mode[] modes;
        public final int iLogModes;
        public final byte[] setupHeaderData;

        public SetupData(VorbisUtil.VorbisIdHeader identificationHeader, VorbisUtil.CommentHeader commentHeader,
                         byte[] setupHeaderData, VorbisUtil.Mode[] modes, int iLogModes) {
            this.identificationHeader = identificationHeader;
            this.commentHeader = commentHeader;
            this.setupHeaderData = setupHeaderData;
            this.modes = modes;
            this.iLogModes = iLogModes;
        }
    }

    static void appendGranulePosition(ParsableByteArray data, long granulePos) {
        // The limit grows by 4. If the backing array is too small, it is first copied into one
        // exactly limit + 4 bytes long.
        if (data.capacity() < data.limit() + 4) {
            data.reset(Arrays.copyOf(data.getData(), data.limit() + 4));
        } else {
            data.setLimit(data.limit() + 4);
        }

        byte[] bArr = data.getData();
        // Writes the low 32 bits of granulePos little-endian into the new last four bytes; for
        // example, 0x01020304 becomes 04 03 02 01.
        bArr[data.limit() - 4] = (byte) (granulePos & 0xFF);
        bArr[data.limit() - 3] = (byte) (granulePos >>> 8 & 0xFF);
        bArr[data.limit() - 2] = (byte) (granulePos >>> 16 & 0xFF);
        bArr[data.limit() - 1] = (byte) (granulePos >>> 24 & 0xFF);
    }

    private static int getBlockSize(byte firstByte, SetupData setup) {
        // Bit 0 of the first byte is the packet type bit, so the mode number is read starting at
        // bit 1, iLogModes bits wide. The mode's blockFlag picks blockSize1 over blockSize0.
        int modeNumber = readBits(firstByte, setup.iLogModes, 1);

        if (!setup.modes[modeNumber].blockFlag) {
            return setup.identificationHeader.blockSize0;
        }
        return setup.identificationHeader.blockSize1;
    }

    static int readBits(byte b, int nBits, int leastSignificantBitIndex) {
        // Shifts the wanted bits down and masks nBits of them. For example, b = 0b0110, nBits 2
        // and index 1 give (6 >> 1) & 3 = 3.
        return (b >> leastSignificantBitIndex) & (255 >>> (8 - nBits));
    }

    public static boolean isIdentificationHeader(ParsableByteArray buffer) {
        try {
            // Checks the capture pattern for header type 1 in quiet mode; any ParserException is
            // reported as false rather than thrown.
            return VorbisUtil.verifyVorbisHeaderCapturePattern(1, buffer, true);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    protected void onSeekEnd(long currentGranule) {
        super.onSeekEnd(currentGranule);
        // After a seek to a granule other than 0, a previous packet is assumed, and blockSize0
        // stands in for its size until real packets update it.
        this.hasPreviousPacket = currentGranule != 0;
        VorbisUtil.VorbisIdHeader identificationHeader = this.identificationHeader;
        this.previousBlockSize = identificationHeader != null ? identificationHeader.blockSize0 : 0;
    }

    @Override
    protected long preparePayload(ParsableByteArray packet) {
        byte b = packet.getData()[0];
        // A set low bit marks a header or non-audio packet, reported as -1.
        if ((b & 1) == 1) {
            return -1L;
        }
        int packetBlockSize = getBlockSize(packet.getData()[0], (SetupData) Assertions.checkStateNotNull(this.setup));
        // Samples are a quarter of the previous plus current block sizes, and 0 for the first
        // packet. For example, 256 followed by 2048 gives 576.
        long samplesInPacket = this.hasPreviousPacket ? (long) (this.previousBlockSize + packetBlockSize) / 4 : 0L;
        appendGranulePosition(packet, samplesInPacket);
        this.hasPreviousPacket = true;
        this.previousBlockSize = packetBlockSize;
        return samplesInPacket;
    }

    @Override
    protected boolean processHeaderPacket(ParsableByteArray packet, long currentGranule, OggPacketReader.HeaderData setupData) throws ParserException {
        // Once setup data exists, all headers are done: the format must already be set and false
        // ends header processing.
        if (this.setup != null) {
            Assertions.checkNotNull(setupData.format);
            return false;
        }
        SetupData setup = readHeaders(packet);
        this.setup = setup;
        // A null result means the identification or comment header was just consumed; true asks
        // for the next header packet.
        if (setup == null) {
            return true;
        }
        VorbisUtil.VorbisIdHeader identificationHeader = setup.identificationHeader;
        ArrayList<byte[]> initializationData = new ArrayList<>();
        initializationData.add(identificationHeader.data);
        initializationData.add(setup.setupHeaderData);
        Metadata metadata = VorbisUtil.parseVorbisComments(ImmutableList.copyOf(setup.commentHeader.comments));
        setupData.format = new Format.Builder().setContainerMimeType("audio/ogg").setSampleMimeType("audio/vorbis").setAverageBitrate(identificationHeader.bitrateNominal).setPeakBitrate(identificationHeader.bitrateMaximum).setChannelCount(identificationHeader.channels).setSampleRate(identificationHeader.sampleRate).setInitializationData(initializationData).setMetadata(metadata).build();
        return true;
    }

    @Override
    protected void reset(boolean reset) {
        super.reset(reset);
        // A full reset drops the parsed headers so they are read again. Block tracking is cleared
        // in both cases.
        if (reset) {
            this.setup = null;
            this.identificationHeader = null;
            this.commentHeader = null;
        }
        this.previousBlockSize = 0;
        this.hasPreviousPacket = false;
    }

    SetupData readHeaders(ParsableByteArray packet) throws ParserException {
        if (this.identificationHeader == null) {
            this.identificationHeader = VorbisUtil.readVorbisIdentificationHeader(packet);
            return null;
        } else if (this.commentHeader == null) {
            this.commentHeader = VorbisUtil.readVorbisCommentHeader(packet);
            return null;
        } else {
            // The setup bytes are copied before readVorbisModes reads through the packet.
            // iLogModes is the bit width of the largest mode index; for example, 4 modes give
            // iLog(3) = 2.
            byte[] setupHeaderData = new byte[packet.limit()];
            System.arraycopy(packet.getData(), 0, setupHeaderData, 0, packet.limit());
            VorbisUtil.Mode[] modes = VorbisUtil.readVorbisModes(packet, this.identificationHeader.channels);
            int iLogModes = VorbisUtil.iLog(modes.length - 1);
            return new SetupData(this.identificationHeader, this.commentHeader, setupHeaderData, modes, iLogModes);
        }
    }
}
