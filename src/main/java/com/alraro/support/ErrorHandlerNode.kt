package com.alraro.support

import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * The hover element ChainUtils (a copy of Modifier.hoverable) puts on a modifier: the real hoverable modifier,
 * which reports hover enter/exit to the interaction source.
 */
class ErrorHandlerNode(interactionSource: MutableInteractionSource) :
    Modifier by Modifier.hoverable(interactionSource, true)
