/*
 * Holds the single SharedProvider in INSTANCE; the private constructor blocks any other instance.
 */
package com.alraro.support;

final class SharedProviderHolder implements SharedProvider {

    static final SharedProvider INSTANCE = new SharedProviderHolder();

    private SharedProviderHolder() {}
}
