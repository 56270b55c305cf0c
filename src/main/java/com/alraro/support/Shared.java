/*
 * Holds the single Provider in INSTANCE; the private constructor blocks any other instance.
 */
package com.alraro.support;

final class Shared implements Provider {

    static final Provider INSTANCE = new Shared();

    private Shared() {}
}
