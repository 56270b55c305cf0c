/*
 * Single-method interface returning an untyped value from get.
 */
package com.alraro.support;

public interface ValueSupplier2 {

    Object get();
}
