/*
 * Supplies one shared context, DEFAULT, that answers every CoroutineContext call by handing it to
 * EmptyCoroutineContext, so it holds no elements.
 */
package com.alraro.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** Coroutine contexts for the copies: the default is the empty context. */
public final class ParamFactories {
    private static final ParamFactory DEFAULT = new ParamFactory() {
        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            // Folding an empty context returns initial without calling operation.
            return EmptyCoroutineContext.INSTANCE.fold(initial, operation);
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            // Returns null for any key.
            return EmptyCoroutineContext.INSTANCE.get(key);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return EmptyCoroutineContext.INSTANCE.minusKey(key);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            // Adding to the empty context gives back the other context itself, so the result is no
            // longer this ParamFactory.
            return EmptyCoroutineContext.INSTANCE.plus(context);
        }
    };

    private ParamFactories() {
    }

    public static ParamFactory getDefault() {
        return DEFAULT;
    }
}
