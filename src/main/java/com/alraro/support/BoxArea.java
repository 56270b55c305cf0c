package com.alraro.support;

import androidx.compose.foundation.layout.BoxScope;

/** foundation's BoxScope as the decompiled code names it. */
public interface BoxArea extends BoxScope {
}
