package com.alraro.support;

/**
 * What AnimatorSetBuilder.build() hands back; no caller uses a member of it.
 */
interface AnimatorGroup {
}
