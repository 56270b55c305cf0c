package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** A one-argument function (Kotlin's Function1) as the decompiled code names it: draw blocks, node checks. */
public interface ValueCallback2 extends Function1<Object, Object> {
}
