package com.alraro.main.bean

/**
 * One entry of a betting history page ("info.list"). Nothing reads its fields yet.
 */
class BettingHistoryItem
