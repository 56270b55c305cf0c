package com.alraro.support;

/** A Source together with the fixed offset an OffsetWrapper gives it. */
public final class OffsetSource implements Source {

    private final Source source;
    private final long offset;

    public OffsetSource(Source source, long offset) {
        this.source = source;
        this.offset = offset;
    }

    public Source getSource() {
        return source;
    }

    public long getOffset() {
        return offset;
    }
}
