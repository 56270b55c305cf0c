package com.alraro.support;

/** The value a ValueSpec carries beside its label (ValueMerger only passes it on). */
public interface ValueRange {
}
