package com.alraro.support;

/** The kind of a cache key; kinds are compared by identity. */
interface KeyKind {
}
