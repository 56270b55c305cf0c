/*
 * An empty abstract class with no fields, methods or behaviour of its own.
 */
package com.alraro.support;

public abstract class Marker2 {
}
