/*
 * Opens a Compose chat screen with one customer-service account, given by uid, display name and
 * avatar. launch writes these three as Intent extras. onCreate reads the same keys back, uses
 * launch's defaults for any extra that is missing, and hands the values to ServiceChatUi. The
 * page's back callback finishes the activity.
 */
package com.alraro.im.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.alraro.support.BaseActivity
import com.alraro.support.Constants2
import com.alraro.support.ServiceChatUi
import com.alraro.support.WindowInsetsHelper

class ServiceChatActivity : BaseActivity() {
    companion object {
        // Preset question categories
        private val questionCategories = listOf("充值问题", "提现问题", "账号问题", "直播问题", "其他问题")

        /**
         * This is a getter, so Constants2 is queried on every read instead of the uid being cached
         * when the class loads.
         */
        private val DefaultServiceUid: String get() = Constants2.getCustomerServiceUid()

        fun launch(context: Context, serviceUid: String = DefaultServiceUid, serviceName: String = "专属客服", serviceAvatar: String = "") {
            val intent = Intent(context, ServiceChatActivity::class.java).apply {
                putExtra("service_uid", serviceUid)
                putExtra("service_name", serviceName)
                putExtra("service_avatar", serviceAvatar)
            }
            context.startActivity(intent)
        }

        /** The me and pay tabs' name for launch. */
        fun start(context: Context, serviceUid: String, serviceName: String, serviceAvatar: String) {
            launch(context, serviceUid, serviceName, serviceAvatar)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsHelper(window, window.decorView).setLightAppearance(true)

        // These keys must match the ones launch writes; a mismatch silently falls back to the
        // default account.
        val serviceUid = intent.getStringExtra("service_uid") ?: DefaultServiceUid
        val serviceName = intent.getStringExtra("service_name") ?: "专属客服"
        val serviceAvatar = intent.getStringExtra("service_avatar") ?: ""

        val composeView = ComposeView(this)
        setContentView(composeView)
        composeView.setContent {
            ServiceChatUi.drawServiceChatPage(
                serviceUid = serviceUid,
                serviceName = serviceName,
                serviceAvatar = serviceAvatar,
                onBack = { finish() }
            )
        }
    }
}
