package com.alraro.support;

/** The value ResultCallback2 receives. */
public interface CallbackResult {
}
