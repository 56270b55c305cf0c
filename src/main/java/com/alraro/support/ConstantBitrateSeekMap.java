/*
 * Maps times to byte positions for a stream treated as constant bitrate. The map starts from one
 * seek point that pairs the data start position with time 0. The average bitrate is fixed once in
 * the constructor, while recordSeekPoint and updateDuration change the shared IndexSeekMap that
 * every SeekMap query reads.
 */
package com.alraro.support;

import java.math.RoundingMode;

import androidx.media3.extractor.IndexSeekMap;
import androidx.media3.extractor.SeekMap;

final class ConstantBitrateSeekMap implements Seeker {
    private final int averageBitrate;
    private final IndexSeekMap index;
    private final long dataEndPosition;

    public ConstantBitrateSeekMap(long durationUs, long dataStartPosition, long dataEndPosition) {
        int result = -2147483647;
        this.index = new IndexSeekMap(new long[]{dataStartPosition}, new long[]{0}, durationUs);
        this.dataEndPosition = dataEndPosition;
        if (durationUs != -9223372036854775807L) {
            // Bytes times 8 times 1,000,000, divided by microseconds, gives bits per second. For
            // example, 1,000,000 bytes over 8,000,000 µs gives 1,000,000 bits per second, rounded
            // half up.
            long bitrate = NumberUtils.scaleLargeValue(dataEndPosition - dataStartPosition, 8L * 1000000L, durationUs, RoundingMode.HALF_UP);
            // A zero or negative byte span, or a result above the int range, keeps the unset
            // sentinel.
            if (bitrate > 0 && bitrate <= 2147483647L) {
                result = (int) bitrate;
            }
            this.averageBitrate = result;
            return;
        }
        // Unknown duration leaves the bitrate unset.
        this.averageBitrate = -2147483647;
    }

    public boolean isInIndex(long timeUs) {
        return this.index.isTimeUsInIndex(timeUs, 100000L);
    }

    /**
     * Times within 100,000 µs of an indexed point are dropped. With only 0 indexed, a point at
     * 50,000 µs is skipped and one at 150,000 µs is added.
     */
    public void recordSeekPoint(long timeUs, long position) {
        if (isInIndex(timeUs)) {
            return;
        }
        this.index.addSeekPoint(timeUs, position);
    }

    @Override
    public long getTimeUs(long position) {
        return this.index.getTimeUs(position);
    }

    /**
     * Only the index duration changes; the bitrate computed in the constructor stays as it was.
     */
    void updateDuration(long durationUs) {
        this.index.setDurationUs(durationUs);
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        return this.index.getSeekPoints(timeUs);
    }

    @Override
    public long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public boolean isSeekable() {
        return this.index.isSeekable();
    }

    @Override
    public int getAverageBitrate() {
        return this.averageBitrate;
    }

    @Override
    public long getDurationUs() {
        return this.index.getDurationUs();
    }
}
