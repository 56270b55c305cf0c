/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.alraro.support;

public abstract class LiveBaseModel {}
