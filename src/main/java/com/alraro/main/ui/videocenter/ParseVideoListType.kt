/*
 * Gson type token carrying the generic List<VideoBean> type for deserialization.
 */
package com.alraro.main.ui.videocenter

import com.google.gson.reflect.TypeToken
import com.alraro.common.bean.VideoBean

private class ParseVideoListType : TypeToken<List<VideoBean>>()
