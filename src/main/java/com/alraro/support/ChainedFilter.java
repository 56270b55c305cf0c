/*
 * Joins two Compose modifiers into one, holding them as first and second. Each query delegates to
 * both halves: all needs both to agree, any needs either, foldIn visits first then second, and
 * foldOut visits second then first. Nested instances therefore act as one ordered chain.
 */
package com.alraro.support;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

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
    public boolean all(Function1 predicate) {
        return this.first.all(predicate) && this.second.all(predicate);
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        // The result of folding first becomes the starting value for second, which keeps
        // left-to-right order.
        return this.second.foldIn(this.first.foldIn(initial, operation), operation);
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
        // Folding names through NameJoiner from an empty string gives, for elements A then B, "A"
        // and then "A, B", printed as "[A, B]".
        return "[" + ((String) foldIn("", NameJoiner.INSTANCE)) + "]";
    }

    /** True when either accepts. */
    @Override
    public boolean any(Function1 predicate) {
        return this.first.any(predicate) || this.second.any(predicate);
    }

    /** Folds right to left: second first, then first. */
    @Override
    public Object foldOut(Object initial, Function2 operation) {
        return this.first.foldOut(this.second.foldOut(initial, operation), operation);
    }
}
