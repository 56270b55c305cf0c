package com.alraro.support;

/** A value GuardedDispatcher passes through to its EventDispatchTarget. */
public interface UpdateKind {
}
