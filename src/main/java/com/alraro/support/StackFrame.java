package com.alraro.support;

/** A coroutine frame that can name the frame that called it, or null. */
public interface StackFrame {
    StackFrame getCallerFrame();
}
