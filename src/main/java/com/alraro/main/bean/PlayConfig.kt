/*
 * Holds one play's settings as read by fastjson under the JSONField key names, with a default for
 * every field so that a missing key becomes an empty string or null. The raw ball count and start
 * number are read through getters that clamp them to 0..105. The companion holds the rule-type
 * strings and the zodiac and element name sets. The mask constructor replaces each flagged
 * argument with its default, then calls the primary constructor.
 */
package com.alraro.main.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 单个玩法配置，支持数字、生肖、字符串等多种投注模式
 */
data class PlayConfig(
    @JSONField(name = "play_type")
    val playType: String = "",

    @JSONField(name = "play_name")
    val playName: String = "",

    @JSONField(name = "odds")
    val odds: String = "",

    @JSONField(name = "payouts")
    val payouts: Map<String, Double>? = null,

    @JSONField(name = "rule_type")
    val ruleType: String? = null,

    @JSONField(name = "ball_count")
    val ballCountValue: Int? = null,

    @JSONField(name = "start_number")
    val startNumberValue: Int? = null,

    @JSONField(name = "play_desc")
    val playDesc: String? = null,

    @JSONField(name = "count")
    val count: Int? = null,

    @JSONField(name = "min")
    val min: Int? = null,

    @JSONField(name = "max")
    val max: Int? = null,
) {
    /** 球数（仅数字模式有效），范围 0-105 */
    val ballCount: Int
        get() = when (ruleType) {
            // Both the plural and singular numeric rule strings share this branch. Every other
            // rule type, including a null one, gives 0.
            NUMBERS, NUMBER -> {
                // Example: 120 becomes 105 and -3 becomes 0. A missing value gives 0, whereas a
                // missing startNumber gives 1.
                ballCountValue?.let { it.coerceIn(0, 105) } ?: 0
            }
            else -> 0
        }

    /** 起始号码，范围 0-105，未配置时为 1 */
    val startNumber: Int
        get() = startNumberValue?.let { it.coerceIn(0, 105) } ?: 1

    /** 验证：是否可投注 */
    val isBettingEnabled: Boolean
        get() = ruleType != null

    /** 规则类型常量 */
    companion object RuleType {
        /**
         * Within this class only NUMBERS and NUMBER are read, by ballCount. The match is exact and
         * case-sensitive, so "Numbers" falls through to 0.
         */
        const val NUMBERS = "numbers"
        const val ZODIACS = "zodiacs"
        const val ZODIAC = "zodiac"
        const val ELEMENT = "element"
        const val STRING = "string"
        const val NUMBER = "number"
        const val NONE = "none"

        /** 生肖集合 */
        val VALID_ZODIACS: Set<String> = setOf("RAT", "OX", "TIGER", "RABBIT", "DRAGON",
            "SNAKE", "HORSE", "GOAT", "MONKEY", "ROOSTER", "DOG", "PIG")

        /** 元素/五行集合 */
        val VALID_ELEMENTS: Set<String> = setOf("GOLD", "WOOD", "WATER", "FIRE", "EARTH")
    }

    /**
     * The default-argument form decompiled Java callers use: each set bit of mask (bit 0 = playType
     * … bit 10 = max) takes that parameter's default instead of the value passed; marker is unused.
     */
    constructor(
        playType: String, playName: String, odds: String, payouts: Map<String, Double>?, ruleType: String?,
        ballCountValue: Int?, startNumberValue: Int?, playDesc: String?, count: Int?, min: Int?, max: Int?,
        mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) "" else playType,
        if (mask and 2 != 0) "" else playName,
        if (mask and 4 != 0) "" else odds,
        if (mask and 8 != 0) null else payouts,
        if (mask and 16 != 0) null else ruleType,
        if (mask and 32 != 0) null else ballCountValue,
        if (mask and 64 != 0) null else startNumberValue,
        if (mask and 128 != 0) null else playDesc,
        if (mask and 256 != 0) null else count,
        if (mask and 512 != 0) null else min,
        if (mask and 1024 != 0) null else max,
    )
}
