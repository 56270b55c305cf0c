/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.alraro.support;

public abstract class BaseMarker2 {
}
