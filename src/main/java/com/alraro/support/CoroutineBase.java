package com.alraro.support;

/**
 * Base of a coroutine bound to a context: completing it runs invokeSuspend, or resumeCancellableWith
 * when it is intercepted.
 */
public abstract class CoroutineBase {
    private final ParamFactory context;
    private final boolean initParentJob;
    private final boolean active;

    protected CoroutineBase(ParamFactory context, boolean initParentJob, boolean active) {
        this.context = context;
        this.initParentJob = initParentJob;
        this.active = active;
    }

    public final ParamFactory getContext() {
        return context;
    }

    protected boolean isIntercepted() {
        return false;
    }

    protected void invokeSuspend(Object state) {
    }

    protected void resumeCancellableWith(Object state) {
        invokeSuspend(state);
    }

    /** Hands the final state on, through the intercepted path when the subclass asks for it. */
    public final void complete(Object state) {
        if (isIntercepted()) {
            resumeCancellableWith(state);
        } else {
            invokeSuspend(state);
        }
    }
}
