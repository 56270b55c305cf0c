/*
 * Empty abstract marker type with no state and only a public no-argument constructor.
 */
package com.alraro.support;

public abstract class AbstractMarker {
    public AbstractMarker() {
    }
}
