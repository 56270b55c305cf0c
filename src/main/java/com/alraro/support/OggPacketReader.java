package com.alraro.support;

import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;

/**
 * Base of the Ogg stream readers (VorbisReader): the per-packet hooks a reader fills in, and the
 * granule position the last seek ended on.
 */
abstract class OggPacketReader {

    /** What the header packets yield: the track format, set once all headers are read. */
    static final class HeaderData {
        Format format;
    }

    private long currentGranule;

    protected void onSeekEnd(long currentGranule) {
        this.currentGranule = currentGranule;
    }

    /** Returns the packet's sample count, or -1 for a header packet. */
    protected abstract long preparePayload(ParsableByteArray packet);

    /** Returns true while more header packets are expected. */
    protected abstract boolean processHeaderPacket(ParsableByteArray packet, long currentGranule, HeaderData setupData) throws ParserException;

    /** headerData: the headers are read again from the stream start. */
    protected void reset(boolean headerData) {
        this.currentGranule = 0;
    }
}
