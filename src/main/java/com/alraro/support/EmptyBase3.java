/*
 * Declares an abstract class with no members, so it carries no state or behavior.
 */
package com.alraro.support;

public abstract class EmptyBase3 {
}
