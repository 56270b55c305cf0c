package com.alraro.support

/**
 * The games tab's quick entries: each opens the betting page of the current game family on the
 * play tab of the same name (QiPaiViewHolder.onQuickEntryClicked).
 */
enum class BetCategory(val title: String) {
    LONGHU("前五龙虎"),
    WANQIANLONGHU("万千龙虎"),
    TEMANUMBER("特码数字"),
    ZHENGMABOSE("正码波色"),
    ZHENGMASHENGXIAO("正码生肖"),
    TAILODDEVEN("尾数单双"),
    TEMASHENGXIAO("特码生肖"),
    QIANHOU("前后大小"),
    DIFFCOMBO("不同组合"),
    LEOPARDCOLOR("豹子波色"),
    DAXIAO("大小单双"),
    DICEPLAY("骰子玩法"),
    WUXING("五行玩法"),
    POSITIONSIZE("位置大小"),
    STARSIZE("星级大小"),
    SUMSIZE("和值大小"),
    MIXPLAY("混合玩法"),
}
