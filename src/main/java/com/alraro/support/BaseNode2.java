/*
 * Empty abstract base type with no members of its own.
 */
package com.alraro.support;

public abstract class BaseNode2 {
}
