/*
 * Builder-style factory: three of the four setters return the factory for chaining, and
 * createMediaSource builds a handle from a URI plus subtitle, stream, DRM, option, policy and
 * encryption inputs.
 */
package com.alraro.support;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface MediaSourceFactory {
    MediaSourceFactory setDrmSessionManagerProvider(DrmSupport.Provider drmSessionManagerProvider);

    MediaSourceFactory setLiveTargetOffset(int liveTargetOffset);

    TrackFormat setSubtitleParser(TrackFormat subtitleParser);

    MediaSourceFactory setUseLowLatency(boolean useLowLatency);

    MediaSourceHandle createMediaSource(Uri uri, TrackFormat subtitleParser, List streamParams, DrmProvider drmProvider, Map options, LoadPolicy policy, EncryptionWatcher encryptionWatcher);
}
