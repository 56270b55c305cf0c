/*
 * Empty abstract class with no fields or methods; subclasses inherit only the type.
 */
package com.alraro.support;

public abstract class AbstractAiCreationEvent {}
