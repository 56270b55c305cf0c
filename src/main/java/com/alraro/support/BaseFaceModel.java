/*
 * Empty abstract base type that subclasses extend; it declares no state or behaviour.
 */
package com.alraro.support;

public abstract class BaseFaceModel {
    public BaseFaceModel() {
    }
}
