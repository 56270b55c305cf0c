package com.alraro.support

/** The live home's two lists: the hot rooms by category and the rooms near the user. */
enum class LiveTab {
    HOT,
    NEAR
}
