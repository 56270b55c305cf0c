/*
 * Empty abstract base class that declares no fields or methods of its own.
 */
package com.alraro.support;

public abstract class AbstractEventSink {
}
