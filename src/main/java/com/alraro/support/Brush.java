/*
 * Declares an empty abstract type with no fields or methods of its own.
 */
package com.alraro.support;

public abstract class Brush {
}
