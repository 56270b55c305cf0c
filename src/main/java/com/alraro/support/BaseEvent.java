/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package com.alraro.support;

public abstract class BaseEvent {}
