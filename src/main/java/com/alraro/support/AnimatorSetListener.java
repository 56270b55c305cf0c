package com.alraro.support;

/**
 * The listener AnimatorSetBuilder.setListener takes; no caller uses a member of it.
 */
interface AnimatorSetListener {
}
