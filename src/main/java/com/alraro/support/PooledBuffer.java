package com.alraro.support;

/** One buffer a BufferPool hands out. */
public interface PooledBuffer {
}
