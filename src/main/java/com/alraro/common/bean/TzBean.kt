package com.alraro.common.bean

/**
 * Only id is required. sumPrice is not recalculated when bettingPrice changes.
 */
data class TzBean(
    val id: String,//--游戏id 彩种
    val gameName: String ="",//--玩法ID---玩法名称
    val gamePlay: String ="",//--选中的结果
    val gameResult: String ="",//--投注下注类型
    val gamePeiLv: String = "",//--赔率
    var bettingPrice: String ="",//---投注金额
    var sumPrice: String ="",//--下注金额*赔率
    var biaoshi: String ="",//--标识
    var ruleType: String =""//--玩法类型
)
