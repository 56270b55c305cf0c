package com.alraro.support;

/**
 * Public abstract class with no members, serving only as a supertype.
 */
public abstract class EmptyBaseE {
}
