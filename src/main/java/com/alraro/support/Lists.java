package com.alraro.support;

/**
 * Kotlin's list helpers (see BaseListAccessors) under the name LiveHomeBridge uses.
 */
public abstract class Lists extends BaseListAccessors {}
