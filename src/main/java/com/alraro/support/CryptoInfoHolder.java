package com.alraro.support;

import android.media.MediaCodec;

/**
 * Holds the framework crypto info of an encrypted sample (see MediaCodecWrapper).
 */
interface CryptoInfoHolder {
    MediaCodec.CryptoInfo getCryptoInfo();
}
