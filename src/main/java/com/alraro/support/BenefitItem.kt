package com.alraro.support

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One benefit row of the member centre: icon, title and a short description.
 */
data class BenefitItem(
    val icon: ImageVector,
    val title: String,
    val desc: String
)
