package com.alraro.support;

/**
 * Supertype of ObjectArrayBuffer, which keeps its elements, size and copy flag itself.
 */
abstract class BufferBase {
}
