/*
 * Defines two shared ClipConfig presets, one in Visible mode and one in Clip mode. Both have zero
 * right and bottom values and no callbacks. The companion's getInstance hands out the Clip preset.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextClipConfig extends ClipConfig {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final TextClipConfig visibleInstance = new TextClipConfig(ClipConfig.Mode.Visible, 0, 0, (Function1) null, (Function1) null, 30, (DefaultConstructorMarker) null);
    private static final TextClipConfig clipInstance = new TextClipConfig(ClipConfig.Mode.Clip, 0, 0, (Function1) null, (Function1) null, 30, (DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public final TextClipConfig getInstance() {
            return TextClipConfig.clipInstance;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    private TextClipConfig(ClipConfig.Mode mode, int right, int bottom, Function1 startCallback, Function1 endCallback) {
        super(mode, right, bottom, startCallback, endCallback, (DefaultConstructorMarker) null);
    }

    /* synthetic */ TextClipConfig(ClipConfig.Mode mode, int i, int i2, Function1 startCallback, Function1 endCallback, int i3, DefaultConstructorMarker constructorMarker) {
        // Each set bit of i3 replaces an argument with its default: 2 for right, 4 for bottom, 8
        // for startCallback and 16 for endCallback. The presets pass 30, which is 2+4+8+16, so all
        // four become 0 or null.
        this(mode, (i3 & 2) != 0 ? 0 : i, (i3 & 4) != 0 ? 0 : i2, (i3 & 8) != 0 ? null : startCallback, (i3 & 16) != 0 ? null : endCallback);
    }
}
