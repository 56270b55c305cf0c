package com.alraro.support

import androidx.compose.ui.graphics.Path

/** Path() as the decompiled draw code calls it, typed DrawPath. */
object DrawPaths {
    @JvmStatic
    fun create(): DrawPath = Impl(Path())

    private class Impl(path: Path) : DrawPath, Path by path
}
