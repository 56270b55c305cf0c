package com.alraro.support;

/** What a KeySource resolves against. */
interface KeyContext {
}
