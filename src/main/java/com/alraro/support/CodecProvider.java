/*
 * Hands out the Provider held in DefaultFactoryHolder.INSTANCE on every call.
 */
package com.alraro.support;

public abstract class CodecProvider {
    private static final Factory DEFAULT_FACTORY = new DefaultCodecFactory();

    public static Provider getDefaultFactory() {
        return DefaultFactoryHolder.INSTANCE;
    }
}
