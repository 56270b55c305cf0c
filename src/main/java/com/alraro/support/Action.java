/*
 * Defines a closed family of runnable actions: the private constructor lets only the nested
 * classes extend it, which call the marker-taking constructor with null. NoOpAction is a shared
 * instance whose run does nothing. ThrowAction's run releases its ErrorResult and then throws an
 * ApiErrorException wrapping it.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Action {

    public static final class NoOpAction extends Action {
        public static final NoOpAction INSTANCE = new NoOpAction();
        private NoOpAction() {
            super(null);
        }
        @Override
        public void run() {
        }
    }

    public static final class ThrowAction extends Action {
        private final ErrorResult delegate;

        public ThrowAction(ErrorResult result) {
            super(null);
            this.delegate = result;
        }

        @Override
        public void run() {
            // The catch also takes the ApiErrorException thrown just below, so callers get it
            // unwrapped, and anything thrown by release propagates undeclared too.
            try {
                delegate.release();
                throw new ApiErrorException(this.delegate);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Type erasure leaves this cast unchecked at run time, so the original throwable is
            // thrown as is.
            throw (T) thrown;
        }
    }

    public abstract void run();

    private Action() {
    }

    public Action(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
