package com.alraro.support;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** Hands an uncaught coroutine failure to the context's exception handler. */
public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    public static void handle(ParamFactory context, Throwable throwable) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, throwable);
    }
}
