package com.alraro.common.bean

/**
 * One bet record of a getBetRecord page, read with Gson. Nothing reads its fields yet (the list's
 * adapter is missing).
 */
class BettingRecordBean
