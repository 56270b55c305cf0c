package com.alraro.support

import androidx.compose.ui.graphics.Path

/** Compose's Path as the decompiled draw code names it (DrawPaths.create makes one). */
interface DrawPath : Path
