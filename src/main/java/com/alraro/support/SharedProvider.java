package com.alraro.support;

/**
 * What ServiceLocator.getProvider hands out; its callers use no member of it.
 */
public interface SharedProvider {
}
