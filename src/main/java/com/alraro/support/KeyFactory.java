package com.alraro.support;

/** Makes the key for one context. */
interface KeyFactory {
    ResolvedKey create(KeyContext context);
}
