package com.alraro.support;

import java.io.ByteArrayOutputStream;

/**
 * The array from getBuffer() can be longer than size(); only its first size() bytes hold written
 * data.
 */
final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int i) {
        super(i);
    }

    // Returns the internal buffer without copying it.
    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        return buf;
    }
}
