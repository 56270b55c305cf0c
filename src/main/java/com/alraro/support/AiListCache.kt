package com.alraro.support

import android.content.Context

/**
 * The AI short-drama lists kept on the device; cleared when the session ends or the user changes.
 */
object AiListCache {
    private const val PREFS_NAME = "ai_list_cache"

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
