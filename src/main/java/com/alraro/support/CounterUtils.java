/*
 * Hands out ids and attaches semantics elements to a Modifier. nextId returns 1, 2, 3 and so on,
 * atomically across threads. collectInScope adds a ClearAndSetSemanticsElement, and
 * collectWithFlag adds an AppendedSemanticsElement carrying the merge flag.
 */
package com.alraro.support;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.AppendedSemanticsElement;
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

public abstract class CounterUtils {

    private static AtomicInteger nextIdCounter = new AtomicInteger(0);

    public static final int nextId() {
        return nextIdCounter.addAndGet(1);
    }

    public static final Modifier collectInScope(Modifier modifier, Function1 scope) {
        return modifier.then(new ClearAndSetSemanticsElement(scope));
    }

    public static Modifier collectWithFlagOrDefault(Modifier modifier, boolean merge, Function1 properties, int mask, Object marker) {
        // 掩码第1位表示merge使用默认值
        if ((mask & 1) != 0 ) {
            merge = false;
        }

        // Example: with mask 1, merge becomes false. With mask 0, the caller's value passes
        // through.
        return collectWithFlag(modifier, merge, properties);
    }

    public static final Modifier collectWithFlag(Modifier modifier, boolean merge, Function1 properties) {
        return modifier.then(new AppendedSemanticsElement(merge, properties));
    }

}
