/*
 * Buffers writes in a Ve and forwards them to the wrapped Rr1 sink. Each typed write checks the
 * closed flag, appends to the buffer, then calls s(), which writes to the sink only the byte count
 * buffer.c() reports, so part of the data can stay buffered. n() and flush() push everything that
 * as() counts, and flush() also flushes the sink. Reads from a Ju1 source go through the same
 * buffer. After close, the writes that check the flag throw IllegalStateException("closed").
 */
package com.alraro.support;

import java.io.EOFException;
import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class RealBufferedSink implements Ff {
    /**
     * close sets this, and once it is true no method here writes to the sink again.
     */
    public boolean closed;
    public final Rr1 sink;
    /**
     * h() exposes this same instance, so bytes added through it stay buffered until s(), n() or
     * flush() pushes them.
     */
    public final Ve buffer;

    public RealBufferedSink(Rr1 sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Ve();
    }

    @Override // com.alraro.support.Ff
    public long B(Ju1 source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Reads in chunks of at most 8192 bytes until the source returns -1, emitting after each
        // chunk; a source already at its end gives 0.
        long totalBytesRead = 0;
        while (true) {
            long readCount = source.G(this.buffer, 8192L);
            if (readCount == -1) {
                return totalBytesRead;
            }
            totalBytesRead += readCount;
            s();
        }
    }

    @Override // com.alraro.support.Ff
    public Ff N(byte[] source) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.N(source);
        return s();
    }

    @Override // com.alraro.support.Ff
    public Ff T(long value) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.T(value);
        return s();
    }

    @Override // com.alraro.support.Ff
    public Ff W(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.W(i);
        return s();
    }

    @Override // com.alraro.support.Ff
    public Ff X(Qg byteString) {
        Intrinsics.checkNotNullParameter(byteString, "byteString");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.X(byteString);
        return s();
    }

    @Override // com.alraro.support.Ff
    public Ff Z(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.Z(i);
        return s();
    }

    @Override // com.alraro.support.Ff
    public Ff ab(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.ab(i);
        return s();
    }

    @Override // com.alraro.support.Ff
    public Ff ae(Ju1 source, long byteCount) throws EOFException {
        Intrinsics.checkNotNullParameter(source, "source");
        // Unlike B, running out early is an error: the loop demands exactly byteCount bytes and
        // throws EOFException if the source ends first. A zero or negative count returns at once.
        while (byteCount > 0) {
            long read = source.G(this.buffer, byteCount);
            if (read == -1) {
                throw new EOFException();
            }
            byteCount -= read;
            s();
        }
        return this;
    }

    @Override // com.alraro.support.Ff
    public Ff af(long value) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.af(value);
        return s();
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        // Flush what is buffered, always close the sink, then report the first failure
        Throwable thrown = null;
        try {
            // as() counts every buffered byte, so close pushes all of them, not only what s()
            // would.
            if (this.buffer.as() > 0) {
                this.sink.write(this.buffer, this.buffer.as());
            }
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            this.sink.close();
        } catch (Throwable e2) {
            if (thrown == null) {
                thrown = e2;
            }
        }
        // closed is set even when flushing or closing failed, so a second close returns without
        // retrying.
        this.closed = true;
        if (thrown != null) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.buffer.as() > 0) {
            this.sink.write(this.buffer, this.buffer.as());
        }
        this.sink.flush();
    }

    @Override // com.alraro.support.Ff
    public Ve h() {
        return this.buffer;
    }

    @Override // com.alraro.support.Ff
    public Ff i(byte[] source, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.i(source, offset, byteCount);
        return s();
    }

    @Override
    public boolean isOpen() {
        return this.closed ? false : true;
    }

    @Override // com.alraro.support.Ff
    public Ff n() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Unlike s(), this writes every buffered byte, but it does not flush the sink.
        long byteCount = this.buffer.as();
        if (byteCount > 0) {
            this.sink.write(this.buffer, byteCount);
        }
        return this;
    }

    @Override // com.alraro.support.Ff
    public Ff o(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.o(i);
        return s();
    }

    @Override // com.alraro.support.Ff
    public Ff p(long value) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.p(value);
        return s();
    }

    @Override // com.alraro.support.Ff
    public Ff s() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Only the count c() returns is written, and when it is zero the sink is not called.
        long emitByteCount = this.buffer.c();
        if (emitByteCount > 0) {
            this.sink.write(this.buffer, emitByteCount);
        }
        return this;
    }

    @Override
    public zH1 timeout() {
        return this.sink.timeout();
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public int write(ByteBuffer source) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returns the count the buffer took from source, not what s() passed on.
        int result = this.buffer.write(source);
        s();
        return result;
    }

    @Override // com.alraro.support.Ff
    public Ff y(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.y(string);
        return s();
    }

    @Override
    public void write(Ve source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(source, byteCount);
        s();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
