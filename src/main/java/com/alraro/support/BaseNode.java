/*
 * Abstract base type that declares no members, so subclasses inherit nothing beyond Object.
 */
package com.alraro.support;

public abstract class BaseNode {
}
