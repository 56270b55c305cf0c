package com.alraro.support;

import kotlin.Unit;

/**
 * Kotlin's Unit under the name the decompiled lambdas return it by.
 */
public final class UnitValue {

    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
