package com.alraro.support;

/**
 * Suppliers whose value is made once, on first use.
 */
final class LazySuppliers {
    private LazySuppliers() {
    }

    interface LazySupplier<T> {
        T get();
    }

    /** Asks supplier once, on the first get, and keeps its answer. */
    static <T> LazySupplier<T> memoize(final LazySupplier<T> supplier) {
        return new LazySupplier<T>() {
            private volatile T value;

            @Override
            public T get() {
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = supplier.get();
                        }
                    }
                }
                return value;
            }
        };
    }
}
