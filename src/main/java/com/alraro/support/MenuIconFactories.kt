package com.alraro.support

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

// Icons of MenuRegistry's "me" menu entries, picked from the material core icon set.

object BillIconFactory {
    @JvmStatic
    fun create(icons: Icons.Filled): ImageVector = icons.List
}

object GameIconFactory {
    @JvmStatic
    fun create(icons: Icons.Filled): ImageVector = icons.PlayArrow
}

object BackpackIconFactory {
    @JvmStatic
    fun create(icons: Icons.Filled): ImageVector = icons.ShoppingCart
}

object LevelIconFactory {
    @JvmStatic
    fun create(icons: Icons.Filled): ImageVector = icons.Star
}

object VipIconFactory {
    @JvmStatic
    fun create(icons: Icons.Filled): ImageVector = icons.Call
}

object PasswordIconFactory {
    @JvmStatic
    fun create(icons: Icons.Filled): ImageVector = icons.Lock
}

object PhoneIconFactory {
    @JvmStatic
    fun create(icons: Icons.Filled): ImageVector = icons.Phone
}

object SettingsIconFactory {
    @JvmStatic
    fun create(icons: Icons.Filled): ImageVector = icons.Settings
}
