/*
 * Polls an AudioTrack's timestamp at a rate set by a five-state machine, and exposes the unwrapped
 * frame position and system time of the last successful read. Callers drive it by passing the
 * current time in microseconds to maybeSampleTimestamp. That method throttles by sampleIntervalUs,
 * asks the nested TimestampPoller to read the track, and changes state based on whether reads
 * succeed and the position advances. onPaused marks a position reset, so the next backwards jump
 * counts as a restart rather than a 32-bit wrap. stop slows polling, and onResumed restarts the
 * machine only from the stopped state.
 */
package com.alraro.support;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

final class AudioTrackPositionTracker {
    private long startTimeUs;
    private int state;
    private long sampleIntervalUs;
    private long lastSampleTimeUs;
    private long lastPositionUs;
    private final TimestampPoller timestampPoller;

    public AudioTrackPositionTracker(final AudioTrack audioTrack) {
        this.timestampPoller = new TimestampPoller(audioTrack);
        this.reset();
    }
    /**
     * Sets the polling interval for the new state: states 0 and 1 poll every 10 ms, states 2 and 3
     * every 10 s, and state 4 every 0.5 s. Entering 0 also clears the last sample time and the
     * stored position, and records the start time from System.nanoTime. Any other value throws,
     * but only after the field has been assigned.
     */
    private void setState(final int state) {
        this.state = state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2 && state != 3) {
                    if (state != 4) {
                        throw new IllegalStateException();
                    }
                    this.sampleIntervalUs = 500000L;
                    return;
                }
                this.sampleIntervalUs = 10000000L;
                return;
            }
        }
        else {
            this.lastSampleTimeUs = 0L;
            this.lastPositionUs = -1L;
            this.startTimeUs = System.nanoTime() / 1000L;
        }
        this.sampleIntervalUs = 10000L;
    }

    /**
     * Only a stopped tracker (state 4) goes back to state 0; any other state keeps its progress.
     */
    public void onResumed() {
        if (this.state == 4) {
            this.reset();
        }
    }

    /**
     * Only sets a flag on the poller; the offset is applied by the next read that sees the frame
     * position go backwards.
     */
    public void onPaused() {
        if (this.timestampPoller != null) {
            this.timestampPoller.markPositionReset();
        }
    }

    public long getPositionUs() {
        long n = -1L;
        if (this.timestampPoller != null) {
            n = this.timestampPoller.getPosition();
        }
        return n;
    }

    /**
     * Gives the system time of the last read in microseconds, or the Long.MIN_VALUE + 1 sentinel
     * when there is no poller.
     */
    public long getTimestampUs() {
        long n = -9223372036854775807L;
        if (this.timestampPoller != null) {
            n = this.timestampPoller.getSystemTimeUs();
        }
        return n;
    }

    public boolean hasAdvancingTimestamp() {
        return this.state == 2;
    }

    /**
     * Returns false without reading when less than sampleIntervalUs has passed since the last
     * read. Otherwise it reads and returns whether the read succeeded, except that state 0 returns
     * false for a read stamped before startTimeUs. Example: in state 0, a failed read 600000 µs
     * after the start exceeds 500000 and moves to state 3.
     */
    public boolean maybeSampleTimestamp(final long n) {
        if (this.timestampPoller == null || n - this.lastSampleTimeUs < this.sampleIntervalUs) {
            return false;
        }
        this.lastSampleTimeUs = n;
        final boolean updateTimestamp = this.timestampPoller.updateTimestamp();
        switch (this.state) {
            default: {
                throw new IllegalStateException();
            }
            // Any successful read in this state restarts the machine from state 0.
            case 3: {
                if (!updateTimestamp) {
                    return updateTimestamp;
                }
                this.reset();
                return updateTimestamp;
            }
            // A successful read falls through to case 4 and just returns; a failed read restarts
            // the machine.
            case 2: {
                if (!updateTimestamp) {
                    this.reset();
                    return updateTimestamp;
                }
            }
            case 4: {
                return updateTimestamp;
            }
            case 1: {
                if (!updateTimestamp) {
                    this.reset();
                    return updateTimestamp;
                }
                // Moves to state 2 only once the position passes the one captured on entering
                // state 1, so a position that stays put keeps polling every 10 ms.
                if (this.timestampPoller.getPosition() > this.lastPositionUs) {
                    this.setState(2);
                    return updateTimestamp;
                }
                return updateTimestamp;
            }
            case 0: {
                if (!updateTimestamp) {
                    if (n - this.startTimeUs > 500000L) {
                        this.setState(3);
                    }
                    return updateTimestamp;
                }
                // Reads stamped before startTimeUs come from before the last reset and are
                // ignored.
                if (this.timestampPoller.getSystemTimeUs() >= this.startTimeUs) {
                    this.lastPositionUs = this.timestampPoller.getPosition();
                    this.setState(1);
                    return updateTimestamp;
                }
                return false;
            }
        }
    }

    public void stop() {
        this.setState(4);
    }

    public void reset() {
        if (this.timestampPoller != null) {
            this.setState(0);
        }
    }

    /**
     * Reuses one AudioTimestamp that each read fills, so getPosition and getSystemTimeUs describe
     * the latest successful read.
     */
    private static final class TimestampPoller
    {
        private boolean positionResetPending;
        private long lastFramePosition;
        private final AudioTrack audioTrack;
        private final AudioTimestamp timestamp;
        private long wrapCount;
        private long position;
        private long wrapOffset;

        public TimestampPoller(final AudioTrack audioTrack) {
            this.audioTrack = audioTrack;
            this.timestamp = new AudioTimestamp();
        }

        public void markPositionReset() {
            this.positionResetPending = true;
        }

        public long getPosition() {
            return this.position;
        }

        public long getSystemTimeUs() {
            return this.timestamp.nanoTime / 1000L;
        }

        /**
         * A successful read whose frame position is lower than the previous one counts as a 32-bit
         * wrap and adds 2^32 per wrap. If a reset was marked, the previous position is added to
         * wrapOffset instead, so the total keeps rising. Example: last 48000, new 0 after onPaused
         * gives a position of 48000; the same drop with no pending reset gives 4294967296.
         */
        public boolean updateTimestamp() {
            final boolean timestamp = this.audioTrack.getTimestamp(this.timestamp);
            if (timestamp) {
                final long framePosition = this.timestamp.framePosition;
                if (this.lastFramePosition > framePosition) {
                    if (this.positionResetPending) {
                        this.wrapOffset += this.lastFramePosition;
                        this.positionResetPending = false;
                    }
                    else {
                        ++this.wrapCount;
                    }
                }
                this.lastFramePosition = framePosition;
                this.position = framePosition + this.wrapOffset + (this.wrapCount << 32);
            }
            return timestamp;
        }
    }
}
