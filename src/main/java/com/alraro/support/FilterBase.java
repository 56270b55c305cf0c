package com.alraro.support;

/**
 * Supertype of ValueFilter; callers use only matches.
 */
interface FilterBase {
}
