/*
 * Declares a one-method interface that supplies a Compose ProvidedValue on demand.
 */
package com.alraro.support;

import androidx.compose.runtime.ProvidedValue;

public interface ValueProvider {
    ProvidedValue getValue();
}
