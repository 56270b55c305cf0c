/*
 * Single Provider object reachable only through the static instance field.
 */
package com.alraro.support;

final class DefaultInstance implements Provider {

    static final Provider instance = new DefaultInstance();

    private DefaultInstance() {}
}
