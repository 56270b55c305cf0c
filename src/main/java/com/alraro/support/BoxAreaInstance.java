package com.alraro.support;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** foundation's BoxScopeInstance as the decompiled code names it. */
public final class BoxAreaInstance implements BoxArea {
    public static final BoxAreaInstance INSTANCE = new BoxAreaInstance();

    private BoxAreaInstance() {
    }

    @Override
    public Modifier align(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }

    @Override
    public Modifier matchParentSize(Modifier modifier) {
        return BoxScopeInstance.INSTANCE.matchParentSize(modifier);
    }
}
