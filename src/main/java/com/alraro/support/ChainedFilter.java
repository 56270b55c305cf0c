package com.alraro.support;

import androidx.compose.ui.Modifier;

/**
 * Combines two modifiers, applying first and then second.
 */
public final class ChainedFilter implements Modifier {
    private final Modifier first;
    private final Modifier second;

    public ChainedFilter(Modifier t, Modifier t2) {
        this.first = t;
        this.second = t2;
    }

    public final Modifier getSecond() {
        return this.second;
    }

    public final Modifier getFirst() {
        return this.first;
    }

    @Override
    public boolean test(Fn1 predicate) {
        // True only when both accept. second is not asked once first rejects.
        return this.first.test(predicate) && this.second.test(predicate);
    }

    @Override
    public Object transform(Object initial, Fn2 operation) {
        // Folds left to right, so the result from first becomes the starting value for second.
        return this.second.transform(this.first.transform(initial, operation), operation);
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof ChainedFilter) && KtChecks.areEqual(this.first, ((ChainedFilter) other).first) && KtChecks.areEqual(this.second, ((ChainedFilter) other).second);
    }

    @Override
    public int hashCode() {
        return (this.second.hashCode() * 31) + this.first.hashCode();
    }

    @Override
    public String toString() {
        // Lists element names, for example "[a, b]".
        return "[" + ((String) transform("", NameJoiner.INSTANCE)) + "]";
    }
}
