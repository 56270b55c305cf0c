package com.alraro.support;

/**
 * Process-wide value held by GraphicsLayerKt and SharedHolder; its users read no member of it.
 */
interface SharedState {
}
