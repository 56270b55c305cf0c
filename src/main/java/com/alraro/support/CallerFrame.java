package com.alraro.support;

/** One frame of a chain of suspended callers; null ends the chain. */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}
