package com.alraro.support;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Turns a coroutine's final state into the result its continuation is resumed with. */
public final class ResultRecovery {
    private ResultRecovery() {
    }

    /** A Throwable state becomes a failed result; any other state is the value itself. */
    public static Object recover(Object state, Continuation continuation) {
        if (state instanceof Throwable) {
            return ResultKt.createFailure((Throwable) state);
        }
        return state;
    }
}
