/*
 * Task that passes each exception with its context to ExceptionHandlers and returns true for every
 * one.
 */
package com.alraro.support;

class ErrorAwareTask extends BaseTask {

    public ErrorAwareTask(ParamFactory params, boolean show) {
        super(params, true, show);
    }

    @Override
    protected boolean handleException(Throwable throwable) {
        ExceptionHandlers.handle(getContext(), throwable);
        return true;
    }
}
