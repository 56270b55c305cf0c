package com.alraro.support;

/** The single instance CodecProvider.getDefaultFactory returns; Provider declares no members. */
final class DefaultFactoryHolder implements Provider {
    static final DefaultFactoryHolder INSTANCE = new DefaultFactoryHolder();

    private DefaultFactoryHolder() {
    }
}
