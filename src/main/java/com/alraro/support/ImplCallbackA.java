package com.alraro.support;

/**
 * Package-private final Factory implementation declaring no members of its own.
 */
final class ImplCallbackA implements Factory {
}
