package com.alraro.support;

import android.graphics.Shader;
import androidx.compose.ui.graphics.AndroidTileMode_androidKt;

/**
 * Compose's TileMode values as the plain ints they are at run time (TileMode is a value class),
 * for TileModeMapper; each value is read from Compose itself.
 */
public final class TileModeValue {
    public static final Companion COMPANION = new Companion();

    private TileModeValue() {
    }

    public static boolean isSame(int tileMode, int other) {
        return tileMode == other;
    }

    public static final class Companion {
        private Companion() {
        }

        public int getClamp() {
            return AndroidTileMode_androidKt.toComposeTileMode(Shader.TileMode.CLAMP);
        }

        public int getRepeated() {
            return AndroidTileMode_androidKt.toComposeTileMode(Shader.TileMode.REPEAT);
        }

        public int getMirror() {
            return AndroidTileMode_androidKt.toComposeTileMode(Shader.TileMode.MIRROR);
        }

        /** Decal is 3, one past Mirror, on every API level (Shader.TileMode.DECAL exists from API 31 only). */
        public int getDecal() {
            return getMirror() + 1;
        }
    }
}
