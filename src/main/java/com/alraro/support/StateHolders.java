package com.alraro.support;

public abstract class StateHolders {

    /**
     * Both holders are built once at class load. Their providers always return null, and each
     * getter always returns its same instance.
     */
    private static final t41 primaryState = SA.h(null, () -> providePrimary(), 1, null);

    private static final t41 secondaryState = SA.h(null, () -> provideSecondary(), 1, null);

    // 主要状态 空
    private static final hD1 providePrimary() {
        return null;
    }

    // 次要状态 空
    private static final hD1 provideSecondary() {
        return null;
    }

    /**
     * 主要状态
     */
    public static final t41 getPrimaryState() {
        return primaryState;
    }

    /**
     * 次要状态
     */
    public static final t41 getSecondaryState() {
        return secondaryState;
    }
}
