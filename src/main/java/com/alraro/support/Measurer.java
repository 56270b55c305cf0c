/*
 * Declares a measure call that takes a Measurable, a density and a coroutine Continuation.
 */
package com.alraro.support;

import kotlin.coroutines.Continuation;
import androidx.compose.ui.layout.Measurable;

public interface Measurer {
    Object measure(Measurable measurable, float density, Continuation continuation);
}
