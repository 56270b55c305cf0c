/*
 * Holds a tab and button position, its PlayConfig and a mutable identifier list.
 */
package com.alraro.support

import com.alraro.main.bean.PlayConfig

data class BetGroup(
    val tabIndex: Int,
    val buttonIndex: Int,
    val config: PlayConfig,
    val identifiers: MutableList<String> = mutableListOf()
)
