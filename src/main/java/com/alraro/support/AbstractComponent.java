/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.alraro.support;

public abstract class AbstractComponent {
}
