/*
 * FreeTextView's attribute array and four indexes into it, taken from R for Kotlin and Java
 * callers.
 */
package com.alraro.support

import com.alraro.main.R

/** The declare-styleable ids the project's custom views read. */
object Styleable {
    @JvmField val FreeTextView: IntArray = R.styleable.FreeTextView
    const val FreeTextView_cornerRadius: Int = R.styleable.FreeTextView_cornerRadius
    const val FreeTextView_strokeWidth: Int = R.styleable.FreeTextView_strokeWidth
    const val FreeTextView_strokeColor: Int = R.styleable.FreeTextView_strokeColor
    const val FreeTextView_showStroke: Int = R.styleable.FreeTextView_showStroke
}
