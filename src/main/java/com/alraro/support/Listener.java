package com.alraro.support;

/**
 * The listener ListenerHolder keeps; its users call no member of it.
 */
interface Listener {
}
