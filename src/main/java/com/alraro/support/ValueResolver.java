/*
 * Single-method contract that produces one object from a list.
 */
package com.alraro.support;

import java.util.List;

public interface ValueResolver {
    Object resolve(List result);
}
