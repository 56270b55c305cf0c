/*
 * Declares a single-method callback that takes one value and returns nothing.
 */
package com.alraro.support;

public interface ValueConsumer {

    // 处理value
    void accept(Object value);

}
