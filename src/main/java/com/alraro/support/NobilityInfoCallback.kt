package com.alraro.support

import androidx.compose.runtime.MutableState
import com.alibaba.fastjson.JSON
import com.alraro.main.bean.NobilityInfoBean

/**
 * Takes the signed-in user's nobility (info[0] of Nobility.getNobilityInfo) into the member center.
 * On an error code or an empty reply the state keeps its value.
 */
internal class NobilityInfoCallback(
    private val nobilityInfo: MutableState<NobilityInfoBean?>
) : ApiCallback() {

    override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
        if (code == 0 && info != null && info.isNotEmpty()) {
            nobilityInfo.value = JSON.parseObject(info[0], NobilityInfoBean::class.java)
        }
    }
}
