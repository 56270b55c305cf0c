/*
 * Abstract coroutine dispatcher for the main thread that can report whether it is the global
 * Dispatchers.Main or that dispatcher's immediate variant.
 */
package com.alraro.support;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

public abstract class MainDispatcherBase extends CoroutineDispatcher {
    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        // Rejects an invalid parallelism, then returns this dispatcher itself, or a named view of
        // it when a name is given, rather than a new limited dispatcher.
        LimitedDispatcherKt.checkParallelism(parallelism);
        return LimitedDispatcherKt.namedOrThis(this, name);
    }

    public abstract MainDispatcherBase getImmediate();

    protected final String getName() {
        MainCoroutineDispatcher main = Dispatchers.getMain();
        if ((Object) this == main)
            return "Dispatchers.Main";
        MainCoroutineDispatcher immediate = null;
        try {
            immediate = main.getImmediate();
        } catch (UnsupportedOperationException e) {
            // no immediate dispatcher available
        }
        if ((Object) this == immediate)
            return "Dispatchers.Main.immediate";
        return null;
    }
}
