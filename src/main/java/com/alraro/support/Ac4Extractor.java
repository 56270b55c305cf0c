/*
 * Detects and parses raw AC-4 audio for the media3 extractor framework. sniff skips leading ID3
 * tags and then needs four consecutive sync frames, starting within 8192 bytes after those tags.
 * init publishes the single track with an unseekable seek map, and read feeds raw input to an
 * Ac4Reader in chunks of up to 16384 bytes. The started flag, cleared by seek, makes the reader
 * see one packet start before the first chunk after creation or a seek.
 */
package com.alraro.support;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Ac4Util;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.ts.Ac4Reader;
import androidx.media3.extractor.ts.TsPayloadReader;
import java.io.IOException;

public final class Ac4Extractor implements Extractor {
    /**
     * Builds a new extractor on each call, so no parsing state is shared between streams.
     */
    public static final ExtractorsFactory FACTORY = () -> new Extractor[]{new Ac4Extractor()};
    private final Ac4Reader elementaryReader;
    private final ParsableByteArray scratch;
    private boolean started;

    public Ac4Extractor() {
        // One scratch buffer is reused by every read, and its 16384-byte size caps how much a
        // single read call consumes.
        this.scratch = new ParsableByteArray(16384);
        this.elementaryReader = new Ac4Reader("audio/ac4");
    }

    @Override // com.alraro.support.zV
    public boolean sniff(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray header = new ParsableByteArray(10);
        // Holds the offset just past every ID3 tag seen so far; the frame search starts there.
        int duration = 0;
        while (true) {
            extractorInput.peekFully(header.getData(), 0, 10);
            header.setPosition(0);
            // 4801587 is the "ID3" tag marker; skip any ID3 tags first
            if (header.readUnsignedInt24() != 4801587) {
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition(duration);
                int totalFrameSize = 0;
                int currentFrameOffset = duration;
                while (true) {
                    extractorInput.peekFully(header.getData(), 0, 7);
                    header.setPosition(0);
                    int syncBytes = header.readUnsignedShort();
                    // AC-4 sync words 0xAC40 and 0xAC41
                    if (syncBytes != 44096 && syncBytes != 44097) {
                        extractorInput.resetPeekPosition();
                        currentFrameOffset++;
                        // Gives up once the candidate start is 8192 bytes past the tags.
                        if (currentFrameOffset - duration >= 8192) {
                            return false;
                        }
                        extractorInput.advancePeekPosition(currentFrameOffset);
                        totalFrameSize = 0;
                    } else {
                        totalFrameSize++;
                        if (totalFrameSize >= 4) {
                            return true;
                        }
                        // The frame size comes from the 7 peeked header bytes, so a size of 100,
                        // for example, advances the peek by 93 to the next expected sync word.
                        int syncFrameSize = Ac4Util.parseAc4SyncframeSize(header.getData(), syncBytes);
                        if (syncFrameSize == -1) {
                            return false;
                        }
                        extractorInput.advancePeekPosition(syncFrameSize - 7);
                    }
                }
            } else {
                header.skipBytes(3);
                // Bytes 6 to 9 hold the tag body size. The 10 header bytes are already peeked, so
                // advancing by the body size reaches the next tag.
                int totalTagSize = header.readSynchSafeInt();
                duration += totalTagSize + 10;
                extractorInput.advancePeekPosition(totalTagSize);
            }
        }
    }

    @Override // com.alraro.support.zV
    public void init(ExtractorOutput extractorOutput) {
        this.elementaryReader.createTracks(extractorOutput, new TsPayloadReader.TrackIdGenerator(0, 1));
        extractorOutput.endTracks();
        extractorOutput.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
    }

    @Override // com.alraro.support.zV
    public void seek(long position, long timeUs) {
        this.started = false;
        // Clearing started makes the next read signal a new packet start to the reader after it
        // resets.
        this.elementaryReader.seek();
    }

    @Override // com.alraro.support.zV
    public int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        int bytesRead = extractorInput.read(this.scratch.getData(), 0, 16384);
        if (bytesRead == -1) {
            return -1;
        }
        this.scratch.setPosition(0);
        this.scratch.setLimit(bytesRead);
        if (!this.started) {
            this.elementaryReader.packetStarted(0L, 4);
            this.started = true;
        }
        this.elementaryReader.consume(this.scratch);
        return 0;
    }

    @Override // com.alraro.support.zV
    public void release() {
    }
}
