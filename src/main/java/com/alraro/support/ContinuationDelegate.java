/*
 * Wraps a Resumable. Results go unchanged to the delegate, and the context reported is the one
 * given at construction rather than the delegate's. The caller frame is the delegate itself when
 * it implements CallerFrame, otherwise null.
 */
package com.alraro.support;

final class ContinuationDelegate implements Resumable, CallerFrame {

    private final Resumable delegate;

    private final ParamFactory context;

    public ContinuationDelegate(Resumable delegate, ParamFactory context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public ParamFactory getContext() {
        return this.context;
    }

    @Override
    public CallerFrame getCallerFrame() {
        Resumable continuation = this.delegate;
        return continuation instanceof CallerFrame ? (CallerFrame) continuation : null;
    }
}
