package com.alraro.support;

/**
 * Holds one value fixed at construction. Null is stored and returned as is.
 */
public abstract class ValueHolder {
    private final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    public final Object getValue() {
        return this.value;
    }

    /** The held value as a Source; a holder that keeps its source apart overrides this. */
    public Source getSource() {
        return (Source) this.value;
    }
}
