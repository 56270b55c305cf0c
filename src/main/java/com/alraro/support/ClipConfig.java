package com.alraro.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** The settings TextClipConfig's presets are made of: the mode, the two offsets and the two callbacks. */
public abstract class ClipConfig {

    public enum Mode {
        Visible,
        Clip
    }

    private final Mode mode;
    private final int right;
    private final int bottom;
    private final Function1 startCallback;
    private final Function1 endCallback;

    protected ClipConfig(Mode mode, int right, int bottom, Function1 startCallback, Function1 endCallback, DefaultConstructorMarker constructorMarker) {
        this.mode = mode;
        this.right = right;
        this.bottom = bottom;
        this.startCallback = startCallback;
        this.endCallback = endCallback;
    }
}
