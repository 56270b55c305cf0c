/*
 * Single-method interface for objects that expose one value through getValue.
 */
package com.alraro.support;

public interface ValueHolder3 {

    Object getValue();
}
