/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package com.alraro.support;

public abstract class PlaceholderBase2 {}
