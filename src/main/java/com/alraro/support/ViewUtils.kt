package com.alraro.support

import android.view.View

/** Visibility helpers for views shown and hidden while a request runs. */
object ViewUtils {
    @JvmStatic
    fun isShowing(view: View): Boolean = view.visibility == View.VISIBLE

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
