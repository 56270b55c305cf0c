package com.alraro.support;

import kotlin.NoWhenBranchMatchedException;

/** Thrown by a switch over an enum that met none of its cases, as Kotlin's when does. */
public class NoBranchMatchedException extends NoWhenBranchMatchedException {
}
