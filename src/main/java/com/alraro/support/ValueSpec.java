package com.alraro.support;

/** A labelled value as ValueMerger merges it: its label and its range. */
public final class ValueSpec {
    private final String label;
    private final ValueRange range;

    public ValueSpec(String label, ValueRange range) {
        this.label = label;
        this.range = range;
    }

    public String getLabel() {
        return label;
    }

    public ValueRange getRange() {
        return range;
    }
}
