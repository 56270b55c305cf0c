package com.alraro.support;

/**
 * Companion.getInstance always returns the Clip preset.
 */
public final class TextClipConfig extends ClipConfig {
    public static final Companion Companion = new Companion((ConstructorMarker) null);
    private static final TextClipConfig visibleInstance = new TextClipConfig(ClipConfig.Mode.Visible, 0, 0, (Callback2) null, (Callback2) null, 30, (ConstructorMarker) null);
    private static final TextClipConfig clipInstance = new TextClipConfig(ClipConfig.Mode.Clip, 0, 0, (Callback2) null, (Callback2) null, 30, (ConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public final TextClipConfig getInstance() {
            return TextClipConfig.clipInstance;
        }

        public /* synthetic */ Companion(ConstructorMarker constructorMarker) {
            this();
        }
    }

    private TextClipConfig(ClipConfig.Mode mode, int right, int bottom, Callback2 startCallback, Callback2 endCallback) {
        super(mode, right, bottom, startCallback, endCallback, (ConstructorMarker) null);
    }

    /* synthetic */ TextClipConfig(ClipConfig.Mode mode, int i, int i2, Callback2 startCallback, Callback2 endCallback, int i3, ConstructorMarker constructorMarker) {
        // Bits of i3 select defaults: 2 for right, 4 for bottom, 8 for the start callback, 16 for
        // the end callback. The presets pass 30 (2+4+8+16), so every optional argument takes its
        // default.
        this(mode, (i3 & 2) != 0 ? 0 : i, (i3 & 4) != 0 ? 0 : i2, (i3 & 8) != 0 ? null : startCallback, (i3 & 16) != 0 ? null : endCallback);
    }
}
