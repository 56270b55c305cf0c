/*
 * Declares an empty public abstract class with no fields or methods.
 */
package com.alraro.support;

public abstract class BaseMarker3 {
}
