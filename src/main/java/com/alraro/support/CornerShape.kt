package com.alraro.support

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** A RoundedCornerShape as the decompiled code names its type. */
class CornerShape(val shape: RoundedCornerShape) : Shape by shape
