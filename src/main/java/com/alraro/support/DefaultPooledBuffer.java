package com.alraro.support;

/** The buffer BufferPool8 fills its eight slots with. */
public class DefaultPooledBuffer implements PooledBuffer {
}
