package com.alraro.support

import androidx.activity.result.ActivityResultLauncher

/** Asks for one runtime permission through the activity's registered launcher. */
class PermissionLauncher(private val launcher: ActivityResultLauncher<String>) {
    fun requestPermission(permission: String) = launcher.launch(permission)
}
