package com.alraro.support

import androidx.compose.ui.graphics.Color

/**
 * A game shown on the "me" page: code and biaoshi identify it, name is its title, imageRes its
 * picture; the menu registry's placeholders carry only a title and a colour.
 */
data class GameItem(
    val code: String = "",
    val name: String = "",
    val biaoshi: String = "",
    val imageRes: Int = 0,
    val color: Color? = null
) {
    val title: String get() = name

    val iconRes: Int get() = imageRes
}

object GameItemFactory {
    @JvmStatic
    @JvmName("create")
    fun create(color: Color?, title: String): GameItem = GameItem(name = title, color = color)
}

/** Boxes a packed colour into Compose's Color object, for Java callers. */
object ColorBox {
    @JvmStatic
    @JvmName("box")
    fun box(value: Long): Color? = Color(value.toULong())
}
