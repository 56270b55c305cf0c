package com.alraro.support;

/**
 * A target that AnimatorSetBuilder adds and FloatAnimationAdapter animates; no caller uses a member of it.
 */
interface AnimationTarget {
}
