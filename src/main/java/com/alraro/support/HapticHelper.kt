package com.alraro.support

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** Short vibrations for taps: a light one for the tabs, a stronger one for the center button. */
object HapticHelper {

    fun vibrate(context: Context) {
        oneShot(context, 20L, VibrationEffect.DEFAULT_AMPLITUDE)
    }

    fun vibrateHeavy(context: Context) {
        oneShot(context, 40L, 255)
    }

    private fun oneShot(context: Context, millis: Long, amplitude: Int) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }
}
