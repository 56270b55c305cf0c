package com.alraro.support;

/** The layout direction a density provider reports. */
enum LayoutDirectionKind {
    Ltr,
    Rtl
}
