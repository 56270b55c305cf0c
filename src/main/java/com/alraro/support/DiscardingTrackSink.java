package com.alraro.support;

/**
 * A TrackSink that drops everything written to it.
 */
final class DiscardingTrackSink implements TrackSink {
}
