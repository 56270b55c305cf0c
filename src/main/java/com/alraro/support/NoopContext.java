package com.alraro.support;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** Marks a ScopeHolder cancelled before it made its context; holds nothing. */
final class NoopContext extends AbstractCoroutineContextElement {
    static final CoroutineContext.Key<NoopContext> KEY = new CoroutineContext.Key<NoopContext>() {
    };

    NoopContext() {
        super(KEY);
    }
}
