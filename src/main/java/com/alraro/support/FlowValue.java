package com.alraro.support;

/**
 * The argument type NoOpBlockHolder.accept takes and ignores; no caller uses a member of it.
 */
interface FlowValue {
}
