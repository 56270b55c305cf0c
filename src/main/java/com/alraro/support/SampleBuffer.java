package com.alraro.support;

/**
 * A track's sample queue: where the next sample is written and the offset added to sample times.
 */
public abstract class SampleBuffer implements TrackSink {
    public abstract int getWriteIndex();

    public abstract void setSampleOffsetUs(long sampleOffsetUs);
}
