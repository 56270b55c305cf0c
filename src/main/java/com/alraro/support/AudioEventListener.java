package com.alraro.support;

import android.os.Looper;

import java.util.List;
import androidx.media3.exoplayer.DecoderCounters;

/**
 * Merges the player, callback, event-source and release contracts into one listener. No method
 * below has a default body, so an implementer must supply every callback.
 */
public interface AudioEventListener extends PlaybackPlayer.PlayerEventListener, PlayerCallbacks, EventSource.Listener, Releasable {
    void onProcessingOffset(long offset, int frameCount);

    void onStreamEnded();

    void onPlayerAttached(PlaybackPlayer player, Looper playbackLooper);

    void onTrackConfigured(AudioOutput.TrackConfig config);

    /**
     * addListener and removeListener are meant to be used in pairs on the same AnalyticsListener
     * instance.
     */
    void addListener(AnalyticsListener listener);

    void onSkipSilenceChanged(int audioSessionId, int sampleRate, boolean skipSilenceEnabled);

    void onTracksChanged(List tracks, TrackSupport.Selection selection);

    void removeListener(AnalyticsListener listener);

    void onCodecError(Exception e);

    void onTrackReleased(AudioOutput.TrackConfig config);

    void onDecoderReleased(String decoderName);

    void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onDecoderInitializing(String decoderName);

    void onDecoderCreated(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onCountersDisabled(DecoderCounters counters);

    void onCountersEnabled(DecoderCounters counters);

    void onPositionAdvancing(long playoutStartSystemTimeMs);

    void onCountersReset(DecoderCounters counters);

    void onSinkError(Exception exception);

    void onCountersUpdated(DecoderCounters counters);

    void release();

    void onDecoderInputChanged(DecoderFormat decoderFormat, DecoderReuseResult decoderReuseResult);

    void onDecoderOutputChanged(DecoderFormat decoderFormat, DecoderReuseResult decoderReuseResult);

    void onFramesDropped(int count, long elapsedMs);

    void onRenderStarted(Object output, long renderStartSystemTimeMs);

    void onDecoderError(Exception e);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
}
