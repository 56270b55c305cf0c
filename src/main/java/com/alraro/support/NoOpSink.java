package com.alraro.support;

public final class NoOpSink implements b20 {
    /**
     * Shared single instance that ignores its argument and always returns null.
     */
    public static final NoOpSink INSTANCE = new NoOpSink();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
