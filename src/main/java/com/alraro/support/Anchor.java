/*
 * Empty abstract base with no members; subclasses add all behaviour.
 */
package com.alraro.support;

public abstract class Anchor {
}
