/*
 * Immutable metadata entry holding a capture frame rate and an SVC temporal layer count, with
 * value equality over both fields.
 */
package com.alraro.support;

import com.google.common.primitives.Floats;

public final class TemporalLayerConfig implements androidx.media3.common.Metadata.Entry {
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    public TemporalLayerConfig(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TemporalLayerConfig.class != obj.getClass()) {
            return false;
        }
        TemporalLayerConfig smtaMetadataEntry = (TemporalLayerConfig) obj;
        return this.captureFrameRate == smtaMetadataEntry.captureFrameRate && this.svcTemporalLayerCount == smtaMetadataEntry.svcTemporalLayerCount;
    }

    @Override
    public int hashCode() {
        // Seeds with 527 (17 * 31); for a rate of 0.0 and a count of 2 the hash is (527 + 0) * 31
        // + 2 = 16339.
        return ((527 + Floats.hashCode(this.captureFrameRate)) * 31) + this.svcTemporalLayerCount;
    }

    @Override
    public String toString() {
        // Prints, for example, smta: captureFrameRate=30.0, svcTemporalLayerCount=2.
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }
}
