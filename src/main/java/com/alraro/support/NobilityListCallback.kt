package com.alraro.support

import androidx.compose.runtime.MutableState
import com.alibaba.fastjson.JSON
import com.alraro.main.bean.NobilityBean

/**
 * Fills the member center's nobility levels from Nobility.getNobilityList, one level per info
 * element. On an error code or an empty reply the list stays as it is, so the default packages show.
 */
internal class NobilityListCallback(
    private val nobilityList: MutableState<List<NobilityBean>>
) : ApiCallback() {

    override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
        if (code == 0 && info != null && info.isNotEmpty()) {
            nobilityList.value = JSON.parseArray(info.contentToString(), NobilityBean::class.java) ?: emptyList()
        }
    }
}
