/*
 * Shows the system-message page as a full-screen Compose screen that takes no extras; the page's
 * back action finishes the activity.
 */
package com.alraro.im.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.alraro.support.ComposeHostActivity
import androidx.compose.ui.Modifier
import com.alraro.support.SystemInfoPageHelper
import androidx.compose.foundation.layout.fillMaxSize

class SystemMessageActivity : ComposeHostActivity() {
    companion object {
        /**
         * JvmStatic lets Java callers write SystemMessageActivity.launch(context) without going
         * through Companion.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, SystemMessageActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SystemInfoPageHelper.SystemInfoPage(
                onBack = { finish() },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
