package com.alraro.support;

public final class NoOpConsumer implements b20 {
    /**
     * Shared single instance that ignores its argument and always returns null.
     */
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
