package com.alraro.support;

/** A continuation: resumed once with a result, in its context. */
public interface Resumable {
    void resumeWith(Object result);

    ParamFactory getContext();
}
