package com.alraro.support;

/**
 * Common supertype of PlaceholderBase; its subclasses use no member of it.
 */
abstract class PlaceholderRoot {
}
