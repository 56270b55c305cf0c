package com.alraro.support;

/**
 * Supertype of StateHolder; no caller uses a member of it.
 */
interface Ne0 {
}
