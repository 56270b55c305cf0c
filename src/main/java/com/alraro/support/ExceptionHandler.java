package com.alraro.support;

import kotlin.coroutines.CoroutineContext;

/** A context element that handles a coroutine's uncaught failure, found by its Key. */
public interface ExceptionHandler extends CoroutineContext.Element {
    Key Key = new Key();

    void handleException(CoroutineContext context, Throwable exception) throws Throwable;

    final class Key implements CoroutineContext.Key<ExceptionHandler> {
        Key() {
        }
    }
}
