package com.alraro.support

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/** A page index held as Compose state, so a composition reading currentPage follows it. */
class PageIndexState(initial: Int) {
    var currentPage by mutableIntStateOf(initial)
}

fun intStateOf(initial: Int): PageIndexState = PageIndexState(initial)
