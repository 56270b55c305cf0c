/*
 * Coroutine exception handler that ScopeHolder adds to the context it builds when the primary
 * context holds an ErrorCallback. Every exception goes to that callback first and is then passed
 * to the fallback context's handler, or else to the primary context's handler, and is thrown again
 * if neither context has one.
 */
package com.alraro.support;

import kotlin.coroutines.CoroutineContext;

public final class ScopeExceptionHandler extends ViewModelBase implements ExceptionHandler  {

    final ErrorCallback callback;
    final ScopeHolder owner;

    public ScopeExceptionHandler(ExceptionHandler.Key key, ErrorCallback ga, ScopeHolder owner) {
        super(key);
        this.callback = ga;
        this.owner = owner;
    }

    // 重写异常处理逻辑
    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws Throwable {
        // The callback always runs before any delegation, including the case where the exception
        // is thrown again.
        callback.handle(exception, owner);

        CoroutineContext fallback = ScopeHolder.getFallbackContext(owner);
        // The combined context built by ScopeHolder holds this handler under this key, replacing
        // any handler from the source contexts, so those handlers are looked up in the source
        // contexts themselves.
        ExceptionHandler.Key key = ExceptionHandler.Key;

        // 从 fallbackContext 获取异常处理器
        ExceptionHandler handler = (ExceptionHandler) fallback.get(key);
        // The fallback handler is tried first, matching its later position in the combined
        // context, and when it handles the exception the primary handler is not called.
        if (handler != null) {
            handler.handleException(context, exception);
            return;
        }

        // 从 primaryContext 获取异常处理器
        ExceptionHandler handler2 = (ExceptionHandler) ScopeHolder.getPrimaryContext(owner).get(key);
        // With no handler in either context, the exception leaves handleException.
        if (handler2 == null) {
            // 如果没有找到异常处理器，重新抛出异常
            throw exception;
        }
        // 处理异常
        handler2.handleException(context, exception);
    }

}
