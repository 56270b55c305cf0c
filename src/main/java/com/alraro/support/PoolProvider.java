package com.alraro.support;

/** What a BufferPool is built for; BufferPool8 only passes it on. */
public interface PoolProvider {
}
