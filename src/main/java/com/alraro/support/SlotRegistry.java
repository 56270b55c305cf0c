package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** The registry SlotEntry is an entry of: each entry gives its key and type functions. */
public interface SlotRegistry {

    interface Entry {
        Function1 getKey();

        Function1 getType();
    }
}
