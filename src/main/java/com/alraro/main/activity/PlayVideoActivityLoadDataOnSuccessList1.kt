/*
 * Gson type token that captures List<VideoBean> for generic list deserialization.
 */
package com.alraro.main.activity

import com.google.gson.reflect.TypeToken
import com.alraro.common.bean.VideoBean

class PlayVideoActivityLoadDataOnSuccessList1 : TypeToken<List<VideoBean>>()
