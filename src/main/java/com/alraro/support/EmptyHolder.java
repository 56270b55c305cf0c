/*
 * Empty abstract class with no members.
 */
package com.alraro.support;

public abstract class EmptyHolder {
}
