/*
 * A full-screen page that hosts PromotePageBridge and opens and closes without transition
 * animations. Window animations are cleared before super.onCreate, and the launch intent carries
 * FLAG_ACTIVITY_NO_ANIMATION. overridePendingTransition(0, 0) follows both startActivity and
 * finish. The bridge's close callback routes to finish, and onDestroy cancels the bridge's pending
 * requests.
 */
package com.alraro.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alraro.common.activity.BaseActivity
import com.alraro.main.R
import com.alraro.main.ui.promote.PromotePageBridge
import com.alraro.support.AppLogger

class PromoteActivity : BaseActivity() {

    /**
     * Assigned in main(), so it is used only after the layout is set.
     */
    private var pageBridge: PromotePageBridge? = null

    override fun getLayoutId(): Int {
        return R.layout.main_promote_activity
    }

    override fun isFullScreen(): Boolean = true

    override fun main() {
        AppLogger.log("PromoteActivity", "=== main() ===")
        pageBridge = findViewById(R.id.promote_page_bridge)
        pageBridge?.setOnClose { onCloseClicked() }
    }

    private fun onCloseClicked() {
        AppLogger.log("PromoteActivity", "=== close button clicked ===")
        finish()
    }

    override fun finish() {
        AppLogger.log("PromoteActivity", "=== finish() ===")
        super.finish()
        // Called after super.finish so the exit transition is also suppressed.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.log("PromoteActivity", "=== onCreate ===")
        // Set before super.onCreate so the window has no animation from the start.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        AppLogger.log("PromoteActivity", "=== onDestroy() ===")
        // Cancelled before super.onDestroy so bridge requests stop while the activity is still
        // alive.
        pageBridge?.cancelRequests()
        super.onDestroy()
    }

    companion object {
        fun forward(context: Context) {
            AppLogger.log("PromoteActivity", "=== forward() called ===")
            val intent = Intent(context, PromoteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
            // Only an Activity can override its transition; other contexts launch with just the
            // intent flag.
            if (context is Activity) {
                @Suppress("DEPRECATION")
                context.overridePendingTransition(0, 0)
            }
        }

        /** The me tab's name for forward. */
        fun start(context: Context) {
            // Does the same thing as forward.
            forward(context)
        }
    }
}
