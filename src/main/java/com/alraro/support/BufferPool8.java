/*
 * Builds a BufferPool preloaded with eight new DefaultPooledBuffer instances, which a static
 * helper creates so they can go to the superclass constructor.
 */
package com.alraro.support;

public final class BufferPool8 extends BufferPool {
    public BufferPool8(PoolProvider provider) {
        super(provider, createBuffers());
    }

    private static PooledBuffer[] createBuffers() {
        PooledBuffer[] buffers = new PooledBuffer[8];
        for (int i = 0; i < 8; i++) {
            buffers[i] = new DefaultPooledBuffer();
        }
        return buffers;
    }
}
