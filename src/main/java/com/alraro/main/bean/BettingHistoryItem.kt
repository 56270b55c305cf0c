package com.alraro.main.bean

/**
 * One drawn issue of a game's draw history page ("info.list"), under the names a draw result
 * (LotteryResultBean) has: the issue, its numbers and when they were drawn.
 */
class BettingHistoryItem {
    var expect: String = ""
    var opencode: String = ""
    var opentime: String = ""
}
