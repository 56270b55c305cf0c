/*
 * Empty abstract class with no fields or methods.
 */
package com.alraro.support;

public abstract class ResourceBase {
}
