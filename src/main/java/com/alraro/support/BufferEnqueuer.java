package com.alraro.support;

import android.os.Bundle;

/**
 * Puts input buffers into a MediaCodec and controls that flow (see MediaCodecWrapper).
 */
interface BufferEnqueuer {
    void start();

    void flush();

    void shutdown();

    void release();

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, int offset, CryptoInfoHolder info, long presentationTimeUs, int flags);

    void setParameters(Bundle params);
}
