package com.alraro.support;

import kotlin.coroutines.CoroutineContext;

/** A context element told of each failure in a ScopeHolder's scope, found by its Key. */
public interface ErrorCallback extends CoroutineContext.Element {
    Key Key = new Key();

    void handle(Throwable exception, ScopeHolder owner);

    final class Key implements CoroutineContext.Key<ErrorCallback> {
        Key() {
        }
    }
}
