/*
 * Holds a coroutine scope whose context is built lazily from a primary and a fallback context and
 * is cancelled when the owner is hidden or released. cachedContext moves from null, to noopContext
 * if cancel runs before any context exists, to a real context, and every change is made while
 * holding lock. getCoroutineContext combines the primary context, a job taken from it, the
 * fallback context and, when the primary holds an ErrorCallback, a ScopeExceptionHandler pointing
 * back to this holder. The static getters give that handler access to the two source contexts.
 */
package com.alraro.support;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class ScopeHolder implements CoroutineScopeHolder2, PlaybackCallbacks {

    public static final Defaults Companion = new Defaults(null);
    public static final int bufferSize;
    public static final CoroutineContext noopContext;

    /**
     * Volatile so the unlocked read in getCoroutineContext sees a context written under the lock
     * by another thread.
     */
    private volatile CoroutineContext cachedContext;

    private final CoroutineContext primaryContext;

    private final CoroutineContext fallbackContext;

    private final Object lock;

    static {
        bufferSize = 8;
        // Marker value in cachedContext that records a cancel made before any context was built.
        noopContext = new NoopContext();
    }

    public ScopeHolder(CoroutineContext primaryContext, CoroutineContext fallbackContext) {
        this.primaryContext = primaryContext;
        this.fallbackContext = fallbackContext;
        // Locking on the holder itself, so anything else that synchronizes on this object shares
        // the same lock.
        this.lock = this;
    }

    public static final CoroutineContext getFallbackContext(ScopeHolder holder) {
        return holder.fallbackContext;
    }

    public static final CoroutineContext getPrimaryContext(ScopeHolder holder) {
        return holder.primaryContext;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onRelease() {
        cancel();
    }

    public final void cancel() {
        // 在同步块中执行以下操作
        synchronized (lock) {
            // Once a real context exists it stays in cachedContext after cancel, so later
            // getCoroutineContext calls return that same cancelled context.
            CoroutineContext context = cachedContext;

            // 如果 context 为空，设置 cachedContext 为 noopContext
            if (context == null) {
                // With no context yet there is no job to cancel, so the marker is left for
                // getCoroutineContext to act on.
                cachedContext = noopContext;
            } else {
                // 取消任务并传递一个 NoopCompletionHandler
                Jobs.cancel(context, new NoopCompletionHandler());
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    // 协程的上下文获取方法
    @Override
    public CoroutineContext getCoroutineContext() {
        // Fast path: an existing real context is returned without taking the lock.
        CoroutineContext context = cachedContext;

        // 如果 cachedContext 为空或为 noopContext，创建新的协程上下文
        if (context == null || context == noopContext) {
            // 获取 primaryContext 中的 ErrorCallback 或空上下文
            ErrorCallback errorCallback = (ErrorCallback) primaryContext.get(ErrorCallback.Key);
            // The handler is prepared outside the lock and thrown away if another thread stores a
            // context first.
            CoroutineContext handlerContext;
            if (errorCallback != null) {
                ExceptionHandler.Key key = ExceptionHandler.Key;
                handlerContext = new ScopeExceptionHandler(key, errorCallback, this);
            } else {
                handlerContext = EmptyContext.INSTANCE;
            }

            // 同步块中处理上下文
            synchronized (lock) {
                // Read again under the lock because another thread may have stored a context since
                // the first check; in that case that context is kept.
                context = cachedContext;
                if (context == null) {
                    // 使用 primaryContext 创建新的上下文
                    CoroutineContext parent = primaryContext;
                    // Later elements replace earlier ones with the same key, so fallbackContext
                    // overrides the primary context's elements and the handler comes last.
                    context = parent.plus(Jobs.ensureJob((Job) parent.get(Job.Key)))
                            .plus(fallbackContext)
                            .plus(handlerContext);
                } else if (context == noopContext) {
                    // 如果是 noopContext，取消新任务并创建新的上下文
                    CoroutineContext parent = primaryContext;
                    // A cancel arrived before any context existed, so the new context's job is
                    // cancelled at once and coroutines started in this scope do not run.
                    Job job = Jobs.ensureJob((Job) parent.get(Job.Key));
                    job.cancel(new NoopCompletionHandler());
                    context = parent.plus(job)
                            .plus(fallbackContext)
                            .plus(handlerContext);
                }
                // The stored context is never null or noopContext here, which lets the fast path
                // return it from then on.
                cachedContext = context;
                Unit unit = Unit.INSTANCE;
            }
        }

        Intrinsics.checkNotNull(context);
        // 返回当前的协程上下文
        return context;
    }

    @Override
    public void onHide() {
        // Hiding cancels the same way onRelease does, while onShow does nothing, so the context is
        // not restarted.
        cancel();
    }

    public static final class Defaults {

        public Defaults(DefaultConstructorMarker marker) {
            this();
        }

        private Defaults() {
        }
    }
}
