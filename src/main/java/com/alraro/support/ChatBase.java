/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.alraro.support;

public abstract class ChatBase {
}
