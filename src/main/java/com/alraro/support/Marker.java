/*
 * Declares an empty marker interface with no methods.
 */
package com.alraro.support;

public interface Marker {
}
