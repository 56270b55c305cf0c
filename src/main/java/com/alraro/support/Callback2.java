package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** A one-argument Kotlin lambda (Function1) as the decompiled code names it. */
public interface Callback2 extends Function1 {
}
