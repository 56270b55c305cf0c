package com.alraro.support;

/** The colour-scheme roles DisabledTokens names (material3's colour scheme keys). */
public enum ColorToken {
    OnSurface,
    OnSurfaceVariant
}
