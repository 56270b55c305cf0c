package com.alraro.support;

public final class NoOpResult implements b20 {
    /**
     * Shared single instance that ignores its argument and always returns null.
     */
    public static final NoOpResult INSTANCE = new NoOpResult();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
