package com.alraro.support;

/** A type KeyEventDispatcher names in its declarations. */
public interface KeyHandler {
}
