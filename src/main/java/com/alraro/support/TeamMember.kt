package com.alraro.support

/**
 * One invited member of the promote page's team lists ("team_list" and the today list).
 */
data class TeamMember(
    val uid: Int,
    val nickname: String,
    val avatar: String,
    val time: String
)
