package com.alraro.support;

import java.util.concurrent.Callable;

/** Runs a block while holding the store's guard and returns its result. */
interface iA1 {
    Object d(Callable<?> block);
}
