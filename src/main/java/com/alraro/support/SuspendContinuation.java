package com.alraro.support;

import kotlin.coroutines.Continuation;

/** A coroutine's continuation, under the name the decompiled suspend functions take it by. */
public interface SuspendContinuation<T> extends Continuation<T> {
}
