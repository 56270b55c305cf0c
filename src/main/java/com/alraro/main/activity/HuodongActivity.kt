/*
 * Shows a screen with window and transition animations turned off on entry and exit. It fills a
 * HuodongPageBridge view with three label strings and two activity lists. initData finds the
 * bridge, sets its texts and close handler, then starts two independent getActiveList requests
 * with types "2" and "1". Either request may finish first, and each passes its parsed list to the
 * bridge. onDestroy clears the bridge.
 */
package com.alraro.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alraro.common.activity.BaseActivity
import com.alraro.common.bean.ActiveBean
import com.alraro.main.ui.huodong.HuodongPageBridge
import com.alraro.support.ApiCallback
import com.alraro.support.ApiClient2
import com.alraro.support.IdRes
import com.alraro.support.LayoutRes
import com.alraro.support.Logger3
import com.alraro.support.StringIds2
import java.util.Arrays

class HuodongActivity : BaseActivity() {

    companion object {
        private const val TAG = "HuodongActivity"

        /**
         * Adds FLAG_ACTIVITY_NO_ANIMATION for every caller. Only an Activity context also gets
         * overridePendingTransition(0, 0), because that call exists only on Activity.
         */
        fun start(context: Context) {
            Logger3.log(TAG, "=== forward() called, context=${context::class.java.simpleName} ===")
            val intent = Intent(context, HuodongActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
                Logger3.log(TAG, "=== overridePendingTransition(0, 0) called ===")
            }
        }
    }

    /**
     * Nullable, and every use goes through ?., so a layout without huodong_page skips all bridge
     * updates instead of throwing.
     */
    private var pageBridge: HuodongPageBridge? = null

    override fun getLayoutId(): Int = LayoutRes.activity_huodong

    override fun initData() {
        Logger3.log("HuodongActivity", "=== main() ===")

        pageBridge = findViewById(IdRes.huodong_page)
        pageBridge?.setTexts(
            getString(StringIds2.huodong_label) + ":",
            getString(StringIds2.huodong_first_title),
            getString(StringIds2.huodong_second_title)
        )

        // 设置关闭按钮回调
        pageBridge?.setOnCloseClick { onCloseClicked() }

        loadData()
    }

    private fun onCloseClicked() {
        Logger3.log("HuodongActivity", "=== close button clicked ===")
        finish()
    }

    private fun loadData() {
        // 游戏活动
        ApiClient2.getActiveList("2", object : ApiCallback() {
            // A non-zero code or empty info leaves the bridge's game list as it was. Errors are
            // handled by ApiCallback's default onError, which is not overridden here.
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0 && info.isNotEmpty()) {
                    // The row strings are joined by Arrays.toString into one JSON array text
                    // before parsing.
                    val gameActivities = JSON.parseArray(
                        Arrays.toString(info),
                        ActiveBean::class.java
                    )
                    pageBridge?.setGameActivities(gameActivities)
                }
            }
        })

        // 直播活动
        ApiClient2.getActiveList("1", object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0 && info.isNotEmpty()) {
                    val liveActivities = JSON.parseArray(
                        Arrays.toString(info),
                        ActiveBean::class.java
                    )
                    pageBridge?.setLiveActivities(liveActivities)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger3.log("HuodongActivity", "=== onCreate ===")
        // 禁用默认窗口动画
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        Logger3.log("HuodongActivity", "=== finish() ===")
        super.finish()
        // 禁用返回动画
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        Logger3.log("HuodongActivity", "=== onDestroy() ===")
        // Cleared before super.onDestroy, while the bridge reference is still set.
        pageBridge?.clear()
        super.onDestroy()
    }
}
