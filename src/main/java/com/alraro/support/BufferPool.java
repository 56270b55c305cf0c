package com.alraro.support;

/** A fixed set of buffers made for one provider (see BufferPool8). */
public abstract class BufferPool {
    protected final PoolProvider provider;
    protected final PooledBuffer[] buffers;

    protected BufferPool(PoolProvider provider, PooledBuffer[] buffers) {
        this.provider = provider;
        this.buffers = buffers;
    }
}
