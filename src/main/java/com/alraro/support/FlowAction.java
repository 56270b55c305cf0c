package com.alraro.support;

import kotlin.jvm.functions.Function2;

/** A suspending map of one flow value: (value, continuation) to the mapped value or the suspended marker. */
public interface FlowAction extends Function2 {
}
