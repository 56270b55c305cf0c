/*
 * Fluent builder for an AnimatorGroup: each mutator returns the builder so calls chain,
 * createAnimator makes one ValueAnimator from an int, and build gives the result.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.ValueAnimator;

public interface AnimatorSetBuilder {
    AnimatorSetBuilder addAnimator(Animator animator, boolean start);

    AnimatorSetBuilder addTarget(AnimationTarget target);

    AnimatorSetBuilder addTargetAt(AnimationTarget target, int index);

    AnimatorSetBuilder clear();

    ValueAnimator createAnimator(int value);

    AnimatorGroup build();

    AnimatorSetBuilder setDuration(int duration, boolean force);

    AnimatorSetBuilder setListener(AnimatorSetListener listener);
}
