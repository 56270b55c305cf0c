package com.alraro.support;

import kotlin.jvm.functions.Function2;

/** A two-argument function (Kotlin's Function2) as the decompiled code names it: composable bodies, merge policies. */
@SuppressWarnings("rawtypes")
public interface ComposableFunction extends Function2 {
}
