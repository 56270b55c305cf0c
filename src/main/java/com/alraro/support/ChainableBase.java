/*
 * Abstract MainDispatcherBase subclass that also implements the coroutine Delay interface and
 * requires subclasses to return a ChainableBase from chain().
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ChainableBase extends MainDispatcherBase implements kotlinx.coroutines.Delay {

    private ChainableBase() {
    }

    public ChainableBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract ChainableBase chain();
}
