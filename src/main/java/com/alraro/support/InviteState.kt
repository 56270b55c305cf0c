package com.alraro.support

/**
 * The promote page's invite-code part: the user's own code (whether there is one), whether a bind of
 * an inviter's code is in flight, a counter raised by each successful bind, and the two actions.
 */
data class InviteState(
    val inviteCode: String,
    val hasCode: Boolean,
    val binding: Boolean,
    val successTick: Int,
    val onCopyCode: () -> Unit,
    val onSubmit: (String) -> Unit
)
