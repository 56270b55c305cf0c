/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.alraro.support;

public abstract class BaseState {}
