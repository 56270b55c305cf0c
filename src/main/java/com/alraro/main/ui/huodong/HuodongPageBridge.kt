/*
 * Shows HuodongContent in a ComposeView that fills this FrameLayout, feeding it the tab index, the
 * game and live activity lists, three texts and a close callback. All of these are held in plain
 * fields rather than Compose state, so every setter and every tab change calls setupCompose, which
 * builds a new ComposeView from the current values and swaps it in. Tapping an activity forwards
 * its aurl to WebViewActivity.
 */
package com.alraro.main.ui.huodong

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.alraro.common.activity.WebViewActivity
import com.alraro.common.bean.ActiveBean
import com.alraro.support.HuodongContent

class HuodongPageBridge @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var gameActivities: List<ActiveBean> = emptyList()
    private var liveActivities: List<ActiveBean> = emptyList()
    private var timeText = ""
    private var gameActivityText = ""
    private var liveActivityText = ""
    /**
     * Kept outside the composition so that a rebuilt view opens on the tab that was last chosen.
     */
    private var selectedIndex = 0
    private var closeCallback: (() -> Unit)? = null

    init {
        setupCompose()
    }

    private fun setupCompose() {
        val composeView = ComposeView(context)
        composeView.setContent {
            // The content reads the fields when it is composed, and later writes to them are not
            // observed; rebuilding the view is how new values reach the screen.
            HuodongContent(
                    selectedIndex = selectedIndex,
                    gameActivities = gameActivities,
                    liveActivities = liveActivities,
                    timeText = timeText,
                    gameActivityText = gameActivityText,
                    liveActivityText = liveActivityText,
                    onTabSelected = {
                        selectedIndex = it
                        setupCompose()
                    },
                    closeCallback = { closeCallback?.invoke() },
                    openActivity = { active ->
                        WebViewActivity.forward(composeView.context, active.aurl)
                    },
            )
        }

        // Removing first keeps exactly one ComposeView child after each rebuild.
        removeAllViews()
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * No rebuild here, so the lists on screen stay until the next setter runs; the texts and tab
     * index are left unchanged.
     */
    fun clear() {
        closeCallback = null
        gameActivities = emptyList()
        liveActivities = emptyList()
    }

    fun setTexts(timeText: String, gameActivityText: String, liveActivityText: String) {
        this.timeText = timeText
        this.gameActivityText = gameActivityText
        this.liveActivityText = liveActivityText
        setupCompose()
    }

    fun setGameActivities(activities: List<ActiveBean>) {
        gameActivities = activities
        setupCompose()
    }

    fun setLiveActivities(activities: List<ActiveBean>) {
        liveActivities = activities
        setupCompose()
    }

    /**
     * Takes a Runnable so Java callers can pass a callback; it is wrapped and the view rebuilt.
     */
    fun setOnCloseClick(callback: Runnable) {
        closeCallback = { callback.run() }
        setupCompose()
    }
}
