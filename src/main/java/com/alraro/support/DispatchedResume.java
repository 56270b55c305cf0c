package com.alraro.support;

import kotlin.coroutines.Continuation;

/** Resumes an (intercepted) continuation with a result. */
public final class DispatchedResume {
    private DispatchedResume() {
    }

    public static void resume(Continuation continuation, Object result) {
        continuation.resumeWith(result);
    }
}
