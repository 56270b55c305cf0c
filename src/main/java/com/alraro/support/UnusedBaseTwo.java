/*
 * Empty abstract class; subclasses gain its type and nothing else.
 */
package com.alraro.support;

public abstract class UnusedBaseTwo {}
