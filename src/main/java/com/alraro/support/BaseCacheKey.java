/*
 * Empty abstract base type with only a public no-argument constructor to inherit.
 */
package com.alraro.support;

public abstract class BaseCacheKey {
    public BaseCacheKey() {
    }
}
