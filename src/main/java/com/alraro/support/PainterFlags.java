package com.alraro.support;

import androidx.compose.ui.graphics.painter.Painter;

/** Painter's stability flag ($stable), which callers fold into the changed bits. */
public final class PainterFlags {
    public static final int STABLE = Painter.$stable;

    private PainterFlags() {
    }
}
