package com.alraro.support;

import android.graphics.Shader;
import androidx.annotation.RequiresApi;

/** Shader.TileMode.DECAL, kept in its own class because the constant exists from API 31 only. */
@RequiresApi(31)
final class TileModeApi31 {
    static final TileModeApi31 INSTANCE = new TileModeApi31();

    private TileModeApi31() {
    }

    Shader.TileMode decal() {
        return Shader.TileMode.DECAL;
    }
}
