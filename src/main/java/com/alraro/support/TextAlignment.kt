package com.alraro.support

import androidx.compose.ui.text.style.TextAlign

/** compose ui-text's TextAlign as HelpBottomSheet names it: the value class's int and its box. */
class TextAlignment private constructor() {
    companion object {
        fun getCenter(): Int = TextAlign.Center.hashCode()

        /** The boxed TextAlign for the value; typed Any? so the Java name is not mangled. */
        @JvmStatic
        fun of(value: Int): Any? = TextAlign.values().firstOrNull { it.hashCode() == value }
    }
}
