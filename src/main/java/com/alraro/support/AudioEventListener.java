/*
 * Declares one listener type that joins the media3 player, media-source, bandwidth-meter and
 * DRM-session listener interfaces. It adds callbacks for audio decoder lifecycle, decoder
 * counters, audio sink and track events, codec and sink errors, and playback timing. It also
 * declares registration of AnalyticsListener objects, so an implementation both receives events
 * and keeps listeners of its own. No default bodies are given for the added methods.
 */
package com.alraro.support;

import android.os.Looper;

import java.util.List;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public interface AudioEventListener extends Player.Listener, MediaSourceEventListener, BandwidthMeter.EventListener, DrmSessionEventListener {
    void onProcessingOffset(long offset, int frameCount);

    void onStreamEnded();

    /**
     * Receives the player together with the looper its playback runs on.
     */
    void onPlayerAttached(Player player, Looper playbackLooper);

    void onTrackConfigured(AudioSink.AudioTrackConfig config);

    /**
     * Takes an AnalyticsListener rather than an event; removeListener below is its counterpart.
     */
    void addListener(AnalyticsListener listener);

    void onSkipSilenceChanged(int audioSessionId, int sampleRate, boolean skipSilenceEnabled);

    /**
     * Receives a list of tracks along with the media period they belong to.
     */
    void onTracksChanged(List tracks, MediaSource.MediaPeriodId selection);

    void removeListener(AnalyticsListener listener);

    void onCodecError(Exception e);

    void onTrackReleased(AudioSink.AudioTrackConfig config);

    void onDecoderReleased(String decoderName);

    /**
     * Receives the decoder name and two long timing values; onDecoderCreated below has the same
     * shape.
     */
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

    void onDecoderInputChanged(Format decoderFormat, DecoderReuseEvaluation decoderReuseResult);

    void onDecoderOutputChanged(Format decoderFormat, DecoderReuseEvaluation decoderReuseResult);

    void onFramesDropped(int count, long elapsedMs);

    void onRenderStarted(Object output, long renderStartSystemTimeMs);

    void onDecoderError(Exception e);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
}
