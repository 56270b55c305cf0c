/*
 * Declares an empty abstract class that carries no state and no behavior.
 */
package com.alraro.support;

public abstract class AbstractMarker4 {}
