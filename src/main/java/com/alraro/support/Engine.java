package com.alraro.support;

/**
 * What ServiceRegistry.getRegistry hands out; its callers use no member of it.
 */
public interface Engine {
}
