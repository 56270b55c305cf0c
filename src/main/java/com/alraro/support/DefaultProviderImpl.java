package com.alraro.support;

/** The shared DefaultProvider.DEFAULT; the interface declares no members. */
final class DefaultProviderImpl implements DefaultProvider {
}
