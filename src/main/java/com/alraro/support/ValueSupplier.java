/*
 * Supplies a value of type T each time get is called.
 */
package com.alraro.support;

public interface ValueSupplier<T> {
    T get();
}
