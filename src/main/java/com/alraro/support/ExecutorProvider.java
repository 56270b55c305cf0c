/*
 * Defines a coroutine dispatcher that also exposes an Executor and can be closed. Its Companion is
 * a polymorphic context key registered under CoroutineDispatcher.Key, so a CoroutineContext lookup
 * with it returns the dispatcher only when that element is an ExecutorProvider.
 */
package com.alraro.support;

import java.io.Closeable;
import java.util.concurrent.Executor;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ExecutorProvider extends CoroutineDispatcher implements Closeable, AutoCloseable {

    public static final Companion Companion = new Companion(null);

    public static final class Companion extends AbstractCoroutineContextKey {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            // The cast function returns null for any other dispatcher, so a lookup by this key
            // finds nothing instead of failing with a cast error.
            super(CoroutineDispatcher.Key, element -> castOrNull((CoroutineContext.Element) element));
        }

        private static ExecutorProvider castOrNull(CoroutineContext.Element element) {
            if (element instanceof ExecutorProvider) {
                return (ExecutorProvider) element;
            }
            return null;
        }
    }

    public abstract Executor getExecutor();
}
