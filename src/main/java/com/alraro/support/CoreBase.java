/*
 * Empty abstract class with no fields or methods of its own.
 */
package com.alraro.support;

public abstract class CoreBase {
}
