package com.alraro.support

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.Modifier

/**
 * The node EnforceWidthElement creates and updates: which intrinsic width to use and whether the
 * incoming constraints are enforced.
 */
class EnforceWidthNode(
    var width: IntrinsicSize,
    var enforceIncoming: Boolean
) : Modifier.Node()
