/*
 * Empty abstract type with no fields or methods; only subclasses instantiate.
 */
package com.alraro.support;

public abstract class AbstractPlaceholder2 {
}
