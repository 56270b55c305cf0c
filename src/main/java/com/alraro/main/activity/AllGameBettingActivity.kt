/*
 * Opens a titled screen whose fragment container holds a BettingFragment. initData sets the title
 * from a string resource and then places the fragment.
 */
package com.alraro.main.activity

import android.content.Context
import android.content.Intent
import com.alraro.common.activity.BaseActivity
import com.alraro.support.BettingFragment
import com.alraro.support.IdRes
import com.alraro.support.LayoutRes
import com.alraro.support.ResourceUtil
import com.alraro.support.StringIds2

class AllGameBettingActivity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, AllGameBettingActivity::class.java)
            context.startActivity(intent)
        }

        /** The me tab's name for launch. */
        fun start(context: Context) {
            launch(context)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activityAllGameBetting
    }

    override fun initData() {
        super.initData()
        setTitle(ResourceUtil.getString(StringIds2.allGameBettingTitle))
        initFragment()
    }

    private fun initFragment() {
        val fragment = BettingFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in the container before adding the new one. commit
        // is asynchronous, so the fragment is attached later on the main thread rather than during
        // this call.
        fragmentTransaction.replace(IdRes.fragmentContainer, fragment).commit()
    }
}
