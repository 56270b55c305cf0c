package com.alraro.support;

public final class NoOpDiscard implements b20 {
    /**
     * Shared single instance that ignores its argument and always returns null.
     */
    public static final NoOpDiscard INSTANCE = new NoOpDiscard();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
