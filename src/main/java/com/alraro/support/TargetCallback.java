package com.alraro.support;

/**
 * Delivers a callback to its target (EmptyCallback passes it straight on).
 */
interface TargetCallback {
    void invoke(CallbackTarget target);
}
