/*
 * Maps a TileModeValue int to Shader.TileMode. Clamp, repeated and mirror map directly, and decal
 * maps to DECAL through TileModeApi31 only on API 31 or later. Decal on older devices and any
 * unmatched value both become CLAMP.
 */
package com.alraro.support;

import android.graphics.Shader;
import android.os.Build;

public abstract class TileModeMapper {
    public static final Shader.TileMode toTileMode(int $this$toTileMode) {
        TileModeValue.Companion aVar = TileModeValue.COMPANION;
        return TileModeValue.isSame($this$toTileMode, aVar.getClamp()) ? Shader.TileMode.CLAMP : TileModeValue.isSame($this$toTileMode, aVar.getRepeated()) ? Shader.TileMode.REPEAT : TileModeValue.isSame($this$toTileMode, aVar.getMirror()) ? Shader.TileMode.MIRROR : TileModeValue.isSame($this$toTileMode, aVar.getDecal()) ? Build.VERSION.SDK_INT >= 31 ? TileModeApi31.INSTANCE.decal() : Shader.TileMode.CLAMP : Shader.TileMode.CLAMP;
    }
}
