/*
 * Creates or starts a coroutine from a two-argument suspend block, a receiver and a completion
 * continuation, using the Kotlin coroutine intrinsics.
 */
package com.alraro.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineUtils {

    public static final Continuation createCoroutine(Function2 block,
                                                     Object receiver, Continuation completion) {
        // The intercepted coroutine is wrapped in a SafeContinuation marked suspended, so nothing
        // runs until the returned continuation is resumed.
        return new SafeContinuation(
                IntrinsicsKt.intercepted(
                        IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)
                ),
                IntrinsicsKt.getCOROUTINE_SUSPENDED()
        );
    }

    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        // Unlike createCoroutine, there is no SafeContinuation wrapper; the block starts at once
        // on resumption with Unit, dispatched through the completion context's interceptor.
        Continuation intercepted = IntrinsicsKt.intercepted(
                IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)
        );

        // 成功的 Result 以值本身传递
        intercepted.resumeWith(Unit.INSTANCE);
    }
}
