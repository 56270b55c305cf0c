package com.alraro.support;

/** Owns a coroutine context (a scope). */
public interface CoroutineContextOwner {
    ParamFactory getCoroutineContext();
}
