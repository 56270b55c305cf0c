/*
 * Empty abstract base type whose only member is a public no-argument constructor.
 */
package com.alraro.support;

public abstract class BaseCacheEntry {
    public BaseCacheEntry() {
    }
}
