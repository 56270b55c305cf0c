package com.alraro.support;

/**
 * Declares no members, so it adds no state or behavior to subclasses.
 */
public abstract class AbstractPlaceholder {}
