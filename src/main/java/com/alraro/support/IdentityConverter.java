/*
 * Stateless Provider whose private constructor lets only this class create INSTANCE.
 */
package com.alraro.support;

final class IdentityConverter implements Provider {
    static final Provider INSTANCE = new IdentityConverter();

    private IdentityConverter() {
    }
}
