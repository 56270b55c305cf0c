package com.alraro.support;

/**
 * Where a track's samples are written; MediaChunkOutputs reads no member of it.
 */
public interface TrackSink {
}
