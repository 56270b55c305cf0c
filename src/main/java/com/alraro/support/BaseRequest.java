/*
 * Empty abstract base type carrying only a public no-argument constructor for subclasses.
 */
package com.alraro.support;

public abstract class BaseRequest {
    public BaseRequest() {
    }
}
