package com.alraro.support;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Holds a value to OR into PendingIntent creation flags.
 */
public abstract class PendingIntentFlags {
  /** FLAG_MUTABLE on Android 12 and later, where the flag exists; otherwise 0. */
  public static final int MUTABLE_FLAG =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}
