/*
 * Empty abstract class with no members, so subclasses inherit no state or behavior.
 */
package com.alraro.support;

public abstract class AbstractPlaceholder {}
