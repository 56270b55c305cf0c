package com.alraro.support

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Modifier.drawBehind / drawWithContent; the block gets the scope as a DrawingScope as well. */
object DrawModifiers {
    @JvmStatic
    fun drawBehind(modifier: Modifier, onDraw: (DrawScope) -> Any?): Modifier =
        modifier.drawBehind { onDraw(DrawingScope.of(this)) }

    @JvmStatic
    fun drawWithContent(modifier: Modifier, onDraw: (ContentDrawScope) -> Any?): Modifier =
        modifier.drawWithContent { onDraw(this) }
}
