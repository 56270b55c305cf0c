package com.alraro.support;

/** Gives the value a key holds for a context. */
interface KeySource {
    Object resolve(KeyContext context);
}
