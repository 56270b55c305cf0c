package com.alraro.support;

import kotlin.jvm.functions.Function1;

/** A one-argument function (Kotlin's Function1) as the decompiled code names it: formatters, draw blocks. */
@SuppressWarnings("rawtypes")
public interface Callback1 extends Function1 {
}
