package com.alraro.main.activity

import androidx.compose.runtime.Composable
import com.alraro.support.MemberCenterPage

/** MemberCenterActivity's screen: the member centre page (packages, balances, purchase, benefits). */
@Composable
fun MemberCenterScreen() {
    MemberCenterPage()
}
