package com.alraro.support

/**
 * Whether developer logging is on (the table and game-list diagnostics); it follows AppLogger's
 * switch.
 */
object DebugFlag {
    val isDebug: Boolean
        get() = AppLogger.debugEnabled

    fun isEnabled(): Boolean = AppLogger.debugEnabled
}
