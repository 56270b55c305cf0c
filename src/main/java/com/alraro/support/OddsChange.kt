package com.alraro.support

/**
 * A play's odds before and after a config reload, whether they rose, and the change in percent of
 * the old odds.
 */
data class OddsChange(
    val oldOdds: String,
    val newOdds: String,
    val isRising: Boolean,
    val changePercent: Float
)
