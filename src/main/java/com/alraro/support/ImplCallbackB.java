package com.alraro.support;

/**
 * Package-private final Provider implementation declaring no members of its own.
 */
final class ImplCallbackB implements Provider {
}
