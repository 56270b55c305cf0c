/*
 * Orders image beans by numeric job id, largest first.
 */
package com.alraro.main.ui.aicreation

import com.alraro.common.bean.AiImageBean

/** 按 job_id 降序排序的 Comparator（最新的在前）。 */
private class JobIdComparator : Comparator<AiImageBean> {

    override fun compare(o1: AiImageBean, o2: AiImageBean): Int {
        // Non-numeric ids count as 0, sorting after positive ids.
        val id1 = o1.jobId.toLongOrNull() ?: 0L
        val id2 = o2.jobId.toLongOrNull() ?: 0L
        return compareValues(id2, id1) // 降序
    }
}
