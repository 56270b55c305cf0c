package com.alraro.support;

/** A key made by a KeyFactory for one context. */
interface ResolvedKey {
}
