/*
 * Future completed from outside: create builds one, and the public set and setException just
 * delegate to the base class.
 */
package com.alraro.support;

public final class NoopCallback extends androidx.concurrent.futures.AbstractResolvableFuture {
    private NoopCallback() {
    }

    public static NoopCallback create() {
        return new NoopCallback();
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
