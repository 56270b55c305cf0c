/*
 * Empty abstract marker class with no members or behavior of its own.
 */
package com.alraro.support;

public abstract class CacheMarker {}
