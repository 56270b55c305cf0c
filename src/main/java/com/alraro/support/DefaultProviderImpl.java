package com.alraro.support;

/** The shared DefaultProvider.DEFAULT; also the Provider DefaultProvider.instance. */
final class DefaultProviderImpl implements DefaultProvider, Provider {
}
