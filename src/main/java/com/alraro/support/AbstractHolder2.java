/*
 * Empty abstract class with no fields or methods; it only names a type.
 */
package com.alraro.support;

public abstract class AbstractHolder2 {}
