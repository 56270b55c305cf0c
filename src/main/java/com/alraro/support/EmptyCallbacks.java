/*
 * Memberless Provider offered as one shared instance; the private constructor prevents any others.
 */
package com.alraro.support;

final class EmptyCallbacks implements Provider {
    static final Provider INSTANCE = new EmptyCallbacks();

    private EmptyCallbacks() {
    }
}
