package com.alraro.support

import com.alraro.main.bean.PlayConfig

/**
 * One text option of a play (e.g. 龙/虎/和): its play config, the label shown, the play type sent
 * when picked, and the odds shown with it.
 */
data class OptionItem(
    val config: PlayConfig,
    val label: String,
    val playType: String,
    val odds: String
)
