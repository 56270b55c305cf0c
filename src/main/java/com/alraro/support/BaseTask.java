package com.alraro.support;

/** A coroutine started on its own in a context; subclasses say whether they handle a failure. */
public abstract class BaseTask {
    private final ParamFactory context;
    private final boolean initParentJob;
    private final boolean active;

    protected BaseTask(ParamFactory context, boolean initParentJob, boolean active) {
        this.context = context;
        this.initParentJob = initParentJob;
        this.active = active;
    }

    public final ParamFactory getContext() {
        return context;
    }

    protected boolean handleException(Throwable throwable) {
        return false;
    }
}
