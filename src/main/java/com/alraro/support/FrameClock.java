/*
 * Suspends a coroutine until the next Choreographer frame, then runs onFrame with that frame's
 * time in nanoseconds. The caller resumes with onFrame's result or with the exception it threw.
 * The frame callback is posted either through a FrameDispatcher that drives the same Choreographer
 * or directly on the Choreographer. Either way, cancelling the wait removes the pending callback.
 * The context-element methods delegate to FrameTimeSource.Defaults.
 */
package com.alraro.support;

import android.view.Choreographer;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FrameClock implements FrameTimeSource {
    private final Choreographer choreographer;

    /**
     * May be null; withFrameNanos then looks for a FrameDispatcher in the caller's coroutine
     * context instead.
     */
    private final FrameDispatcher dispatcher;

    public FrameClock(Choreographer choreographer, FrameDispatcher dispatcher) {
        this.choreographer = choreographer;
        this.dispatcher = dispatcher;
    }

    public final Choreographer getChoreographer() {
        return this.choreographer;
    }

    @Override
    public Object withFrameNanos(Function1 onFrame, Continuation continuation) {
        FrameDispatcher dispatcher2 = this.dispatcher;
        if (dispatcher2 == null) {
            TaskContext.Element bVar = continuation.getContext().get(TaskInterceptor.KEY);
            dispatcher2 = bVar instanceof FrameDispatcher ? (FrameDispatcher) bVar : null;
        }
        // The frame callback resumes this wrapper, not the raw continuation, so cancellation
        // handlers and the suspended-or-ready result below both go through it.
        final CancellableTask cancellable = new CancellableTask(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        final Choreographer.FrameCallback callback = new Choreographer.FrameCallback() {

            @Override
            public final void doFrame(long timeNanos) {
                Object b;
                Continuation kd2 = cancellable;
                Function1 frameFunction = onFrame;
                try {
                    Result.ResultCompanion ln = Result.COMPANION;
                    // Exceptions from onFrame are caught and delivered as a failed result, so they
                    // reach the suspended caller instead of escaping from the Choreographer
                    // callback.
                    b = Result.of(frameFunction.invoke(Long.valueOf(timeNanos)));
                }  catch (Throwable th) {
                    Result.ResultCompanion ln2 = Result.COMPANION;
                    b = Result.of(ResultKt.createFailure(th));
                }
                kd2.resumeWith(b);
            }
        };
        // The dispatcher is used only if it drives this same Choreographer; with no dispatcher, or
        // one on another Choreographer, the callback goes straight to this Choreographer.
        if (dispatcher2 == null || !Intrinsics.areEqual(dispatcher2.getChoreographer(), getChoreographer())) {
            getChoreographer().postFrameCallback(callback);
            final class RemoveCallbackHandler extends Lambda implements Function1 {
                RemoveCallbackHandler() {
                    super(1);
                }

                public final void onCancel(Throwable it) {
                    FrameClock.this.getChoreographer().removeFrameCallback(callback);
                }

                @Override
                public Object invoke(Object throwable) {
                    onCancel((Throwable) throwable);
                    return Unit.INSTANCE;
                }
            }
            // A cancelled wait removes the callback, so onFrame does not run for it later.
            cancellable.invokeOnCancellation(new RemoveCallbackHandler());
        } else {
            dispatcher2.postFrameCallback(callback);
            // Here cancellation removes the callback through the dispatcher that posted it,
            // matching the direct branch.
            cancellable.invokeOnCancellation(new CancelHandler(dispatcher2, callback));
        }
        // Yields the suspension marker while no frame has arrived, telling the caller to suspend;
        // otherwise the result is already available and is returned directly.
        Object v = cancellable.getResult();
        if (v == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            SuspendProbes.onSuspended(continuation);
        }
        return v;
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return FrameTimeSource.Defaults.fold(this, obj, function2);
    }

    @Override
    public TaskContext.Element get(TaskContext.Key cVar) {
        return FrameTimeSource.Defaults.get(this, cVar);
    }

    @Override
    public TaskContext minusKey(TaskContext.Key cVar) {
        return FrameTimeSource.Defaults.minusKey(this, cVar);
    }

    @Override
    public TaskContext plus(TaskContext uE) {
        return FrameTimeSource.Defaults.plus(this, uE);
    }
}
