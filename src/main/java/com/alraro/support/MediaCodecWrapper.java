/*
 * Forwards input-buffer queuing and parameter updates straight to a MediaCodec. flush, release,
 * shutdown and start do nothing, so calling them leaves the wrapped codec untouched.
 */
package com.alraro.support;

import android.media.MediaCodec;
import android.os.Bundle;

class MediaCodecWrapper implements BufferEnqueuer {
    private final MediaCodec codec;

    public MediaCodecWrapper(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void flush() {
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(int index, int offset, CryptoInfoHolder info, long presentationTimeUs, int flags) {
        // The CryptoInfoHolder is unwrapped into the platform CryptoInfo that MediaCodec expects.
        codec.queueSecureInputBuffer(index, offset, info.getCryptoInfo(), presentationTimeUs, flags);
    }

    @Override
    public void release() {
    }

    @Override
    public void setParameters(Bundle params) {
        codec.setParameters(params);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }
}
