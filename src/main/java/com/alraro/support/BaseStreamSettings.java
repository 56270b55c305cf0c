/*
 * Empty abstract base type with no fields or methods beyond a no-argument constructor.
 */
package com.alraro.support;

public abstract class BaseStreamSettings {

    public BaseStreamSettings() {

    }
}
