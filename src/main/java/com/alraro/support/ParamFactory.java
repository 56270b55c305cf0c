package com.alraro.support;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context, as the coroutine copies pass it around. */
public interface ParamFactory extends CoroutineContext {
}
