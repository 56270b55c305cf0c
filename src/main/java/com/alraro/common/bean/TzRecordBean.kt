/*
 * Holds one record as eight read-only String fields, compared by value through data-class
 * equality.
 */
package com.alraro.common.bean

data class TzRecordBean(
        val biaoshi: String,
        val cptitle: String,
        val id: String,
        val is_show: String,
        val mode: String,
        val oddtime: String,
        val opentime: String,
        val trano: String
)
