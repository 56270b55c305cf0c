package com.alraro.support

import android.content.pm.ApplicationInfo

/** Whether extra diagnostic logging is on: only in a debuggable build of the app. */
object DebugFlag {

    @JvmStatic
    fun isEnabled(): Boolean {
        val context = AppContextHolder.getContext() ?: return false
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /** Same as isEnabled. */
    val isDebug: Boolean
        get() = isEnabled()
}

/**
 * Whether developer logging is on (the table and game-list diagnostics); it follows AppLogger's
 * switch.
 */
object DebugFlag {
    val isDebug: Boolean
        get() = AppLogger.debugEnabled

    fun isEnabled(): Boolean = AppLogger.debugEnabled
}
