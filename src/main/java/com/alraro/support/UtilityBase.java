/*
 * The marker-taking constructor ignores its argument and delegates to the private no-argument one.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract class UtilityBase {
    public UtilityBase(DefaultConstructorMarker marker) {
        this();
    }

    private UtilityBase() {
    }
}
