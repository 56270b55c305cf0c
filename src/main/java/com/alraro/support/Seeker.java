package com.alraro.support;

import androidx.media3.extractor.SeekMap;

/** A seek map that can also map a byte position back to a time, as an audio extractor needs. */
interface Seeker extends SeekMap {
    long getTimeUs(long position);

    long getDataEndPosition();

    int getAverageBitrate();
}
