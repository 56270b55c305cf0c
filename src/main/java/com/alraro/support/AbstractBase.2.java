package com.alraro.support;

/**
 * Declares no members; it only supplies a common supertype.
 */
public abstract class AbstractBase {
}
