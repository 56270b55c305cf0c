package com.alraro.support;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** A coroutine context element under the key it is built with. */
public abstract class ViewModelBase extends AbstractCoroutineContextElement {
    protected ViewModelBase(CoroutineContext.Key<?> key) {
        super(key);
    }
}
