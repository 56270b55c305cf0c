/*
 * Gson type token that lets a JSON array be parsed into a typed list of ThirdBettingRecordBean.
 */
package com.alraro.main.fragment

import com.google.gson.reflect.TypeToken
import com.alraro.common.bean.ThirdBettingRecordBean

internal class ThirdBettingRecordListType : TypeToken<List<ThirdBettingRecordBean>>()
