package com.alraro.support;

abstract public class Identity {
    /**
     * One shared config built from 1.0 and 1.0; every caller gets this same instance.
     */
    private static final LayoutConfig IDENTITY = LayoutConfigs.of(1.0F, 1.0F);

    public static final LayoutConfig getIdentity() {
        return IDENTITY;
    }
}
