/*
 * Builds object pools that create a new instance from a Factory when the backing pool is empty and
 * run a Resetter before offering an instance back. FactoryPool wraps any Pool and marks Poolable
 * instances as not recycled on acquire and as recycled on release, through their StateVerifier.
 * The capacity limit is left to the wrapped BoundedPool. createSized uses a reset that does
 * nothing, while createListPool clears each list on release so reused lists start empty.
 */
package com.alraro.support;

import android.util.Log;
import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectPools {

    private static final class FactoryPool<T> implements Pool<T> {
        private final Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T t = pool.acquire();
            // A null from the backing pool means it held nothing, so the factory makes a new
            // instance.
            if (t == null) {
                t = factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    t.getClass().toString();
                }
            }
            if (t instanceof Poolable) {
                ((Poolable) t).getStateVerifier().setRecycled(false);
            }
            return t;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setRecycled(true);
            }
            // The reset runs before the instance is offered back, so it happens even when the
            // backing pool does not keep it. The return value is the backing pool's own answer.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    /**
     * A single stateless instance is shared across all element types through the raw type.
     */
    private static final Resetter NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object obj) {
        }
    };

    private static <T> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
        return newPool(pool, factory, getNoOpResetter());
    }

    private static <T> Pool<T> newPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    private static <T> Resetter<T> getNoOpResetter() {
        return NO_OP_RESETTER;
    }

    public static <T> Pool<T> createSized(int i, Factory<T> factory) {
        return createPool(new BoundedPool(i), factory);
    }

    public static <T> Pool<List<T>> createDefault() {
        // Uses a capacity argument of 20 for the bounded pool.
        return createListPool(20);
    }

    public static <T> Pool<List<T>> createListPool(int i) {
        // Each created list is an empty ArrayList. Clearing it on release keeps the list object
        // but drops its elements, so pooled lists do not hold on to old contents.
        return newPool(new BoundedPool(i), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> list) {
                list.clear();
            }
        });
    }
}
