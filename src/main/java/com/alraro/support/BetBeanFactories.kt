package com.alraro.support

import com.alraro.main.bean.PlayConfig
import com.alraro.main.bean.SelectedPlay

/**
 * PlayConfig as the Caipiao.GetInfo parser names its fields: type = play_type, category =
 * play_name, maxNum = max, label = play_desc, lastDigit = ball count, drawIndex = start number.
 */
internal fun PlayConfig(
    type: String,
    category: String,
    odds: String,
    ruleType: String?,
    count: Int?,
    min: Int?,
    maxNum: Int?,
    label: String?,
    lastDigit: Int?,
    drawIndex: Int?
): PlayConfig = PlayConfig(
    playType = type,
    playName = category,
    odds = odds,
    ruleType = ruleType,
    ballCountValue = lastDigit,
    startNumberValue = drawIndex,
    playDesc = label,
    count = count,
    min = min,
    max = maxNum
)

/** A number-pad pick: the picked number is both the label and the value. */
internal fun SelectedPlay(playType: String, pick: String, odds: String): SelectedPlay =
    SelectedPlay(label = playType, value = pick, odds = odds)
