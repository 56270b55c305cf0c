package com.alraro.main.ui.game

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 游戏页桥接视图。
 */
class GamePageBridge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
