/*
 * Hosts MemberCenterScreen as Compose content and keeps this activity registered with EventCenter
 * between onCreate and onDestroy, with a main-thread CoinChangeEvent subscriber. onDestroy
 * unregisters and cancels pending requests under the balance and Nobility tags.
 */
package com.alraro.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alraro.support.ApiClient2
import com.alraro.support.BaseActivity
import com.alraro.support.CoinChangeEvent
import com.alraro.support.CommonHttpApi
import com.alraro.support.EventCenter
import com.alraro.support.EventSubscriber
import com.alraro.support.setComposeContent
import org.greenrobot.eventbus.ThreadMode

class MemberCenterActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MemberCenterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the content is set, and paired with unregister in onDestroy. This
        // stops EventCenter from holding the destroyed activity.
        EventCenter.getDefault().register(this)
        setComposeContent {
            MemberCenterScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventCenter.getDefault().unregister(this)

        CommonHttpApi.cancelRequest("getBalance")
        ApiClient2.cancelRequest("Nobility.getNobilityList")
        ApiClient2.cancelRequest("Nobility.getNobilityInfo")
        ApiClient2.cancelRequest("Nobility.buyNobility")
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onCoinChangeEvent(event: CoinChangeEvent) {
    }

}
