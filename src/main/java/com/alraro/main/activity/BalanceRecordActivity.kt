/*
 * Opens a screen that puts a BalanceRecordFragment into its fragment container as soon as initData
 * runs.
 */
package com.alraro.main.activity

import android.content.Context
import android.content.Intent
import com.alraro.common.activity.BaseActivity
import com.alraro.support.BalanceRecordFragment
import com.alraro.support.IdRes
import com.alraro.support.LayoutRes

class BalanceRecordActivity : BaseActivity() {

    companion object {
        /**
         * Lets Java code call BalanceRecordActivity.launch(context) without going through
         * Companion.
         */
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, BalanceRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activityBalanceRecord
    }

    override fun initData() {
        super.initData()
        val manager = supportFragmentManager
        // replace drops any fragment already in the container. The fragment is attached after
        // commit returns.
        manager.beginTransaction().replace(IdRes.fragmentContainer, BalanceRecordFragment()).commit()
    }
}
