/*
 * Stateless two-argument function object, shared through INSTANCE, that combines a parent and a
 * child ValueSpec field by field.
 */
package com.alraro.support;

import kotlin.jvm.internal.Lambda;

public final class ValueMerger extends Lambda implements ComposableFunction {
    public static final ValueMerger INSTANCE = new ValueMerger();

    public ValueMerger() {
        super(2);
    }

    // Prefers the parent's label and range, falling back to the child's
    public final ValueSpec merge(ValueSpec parent, ValueSpec child) {
        String label;
        if (parent == null || (label = parent.getLabel()) == null) {
            label = child.getLabel();
        }
        ValueRange range;
        if (parent == null || (range = parent.getRange()) == null) {
            range = child.getRange();
        }
        return new ValueSpec(label, range);
    }

    @Override
    public Object invoke(Object parent, Object child) {
        return merge((ValueSpec) parent, (ValueSpec) child);
    }
}
