package com.alraro.support;

public final class NoOpFunction implements b20 {
    /**
     * Shared single instance that ignores its argument and always returns null.
     */
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
