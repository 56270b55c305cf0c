/*
 * A single shared Provider is held in INSTANCE, and the private constructor blocks construction
 * from other classes.
 */
package com.alraro.support;

final class SharedImpl implements Provider {
    static final Provider INSTANCE = new SharedImpl();

    private SharedImpl() {
    }
}
