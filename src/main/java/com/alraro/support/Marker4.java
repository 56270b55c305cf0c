/*
 * Interface with no members; implementing it only adds this type.
 */
package com.alraro.support;

public interface Marker4 {
}
