package com.alraro.support;

public final class NestedNoOpFunction implements b20 {
    /**
     * Shared single instance that ignores its argument and always returns null.
     */
    public static final NestedNoOpFunction INSTANCE = new NestedNoOpFunction();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
