/*
 * Write-side stream contract that takes a byte count from an okio Buffer and exposes a Timeout;
 * its close and flush declare no checked IOException.
 */
package com.alraro.support;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    okio.Timeout timeout();

    void write(okio.Buffer source, long byteCount);
}
