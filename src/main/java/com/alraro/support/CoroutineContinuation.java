/*
 * Wraps a Kotlin Continuation as a CoroutineBase frame: each resumption passes the result through
 * ResultRecovery and forwards it to the wrapped continuation. The caller frame used for stack
 * walking is the wrapped continuation, but only when it is itself a StackFrame.
 */
package com.alraro.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class CoroutineContinuation extends CoroutineBase implements StackFrame {
    public final Continuation continuation;

    public CoroutineContinuation(ParamFactory paramFactory, Continuation continuation) {
        super(paramFactory, true, true);
        this.continuation = continuation;
    }

    @Override
    protected final boolean isIntercepted() {
        return true;
    }

    @Override
    protected void invokeSuspend(Object obj) {
        Continuation continuation = this.continuation;
        continuation.resumeWith(ResultRecovery.recover(obj, continuation));
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override
    protected void resumeCancellableWith(Object obj) {
        // Unlike invokeSuspend, this resumes the intercepted form of the wrapped continuation
        // through DispatchedResume rather than calling resumeWith directly.
        DispatchedResume.resume(IntrinsicsKt.intercepted(this.continuation), ResultRecovery.recover(obj, this.continuation));
    }
}
