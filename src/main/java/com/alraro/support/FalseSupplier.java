package com.alraro.support;

/**
 * Shared zero-argument function that always returns Boolean.FALSE. It is the default for onInvalid
 * in dispatchKeyEvent.
 */
final class FalseSupplier extends LambdaBase implements Function0 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    FalseSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
