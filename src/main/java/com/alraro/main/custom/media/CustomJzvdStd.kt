/*
 * Extends the JzvdStd player with a timed preview of VIP videos for users without VIP. init reads
 * the VIP flag once and wires the close, open-VIP and forward buttons, and setVipVideo must be set
 * true for any limit to apply. On each progress tick a countdown panel shows the seconds left.
 * Once the position reaches 180 seconds, the view clicks the start button, disables it and shows
 * the controls. onStatePlaying re-enables the start button and, for users without VIP, disables
 * the progress bar and clears the limit flag.
 */
package com.alraro.main.custom.media

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.jzvd.JzvdStd
import com.alraro.main.activity.PlayVideoActivity
import com.alraro.support.IdRes
import com.alraro.support.LayoutRes
import com.alraro.support.Logger3
import com.alraro.support.StringIds2
import com.alraro.support.UserSession

class CustomJzvdStd @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : JzvdStd(context, attrs) {

    private lateinit var trySeeTime: TextView
    /**
     * Preview length in seconds, compared against the position in milliseconds divided by 1000.
     */
    private val tryLimitSeconds = 180
    private lateinit var tryLinearLayout: LinearLayoutCompat
    private var vipVideo = false
    /**
     * Read once in init, so a VIP change during playback does not reach this view.
     */
    private var isVip = false
    /**
     * Makes the cutoff run only once until onStatePlaying clears it.
     */
    private var limitReached = false

    companion object {}

    override fun getLayoutId(): Int {
        return LayoutRes.customJzvdStd
    }

    override fun init(context: Context) {
        super.init(context)
        isVip = UserSession.getInstance().isVip()
        tryLinearLayout = findViewById(IdRes.tryLinearLayout)
        trySeeTime = findViewById(IdRes.trySeeTime)
        // The handlers cast context to Activity and PlayVideoActivity, so the view must be hosted
        // by a matching activity.
        findViewById<TextView>(IdRes.closeButton).setOnClickListener { closeActivity(it) }
        findViewById<View>(IdRes.openVipButton).setOnClickListener { openVipPage(it) }
        findViewById<View>(IdRes.hiddenView)?.visibility = View.GONE
        findViewById<View>(IdRes.secondHiddenView)?.visibility = View.GONE
        findViewById<View>(IdRes.forwardClickView)?.setOnClickListener { forwardClick(it) }
    }

    fun setControlsVisibility(visibility: Int) {
        findViewById<View>(IdRes.controlsFirst).visibility = visibility
        findViewById<View>(IdRes.controlsSecond).visibility = visibility
    }


    //关闭
    private fun closeActivity(it: View) {
        (context as Activity).finish()
    }

    //开通VIP
    private fun openVipPage(it: View) {
        (context as PlayVideoActivity).openVIP()
    }

    //转发
    private fun forwardClick(it: View) {
        onClick(it)
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }


    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        if (vipVideo) {
            if (isVip) {
                tryLinearLayout.visibility = View.GONE
            } else {
                // The hidden panel comes back only when progress is 0, at the start of playback.
                if (tryLinearLayout.visibility == View.GONE && progress == 0) {
                    tryLinearLayout.visibility = View.VISIBLE
                }
                // Example: position 65400 ms gives 65 s, so the countdown shows 115.
                val currentSeconds = position / 1000
                if (tryLinearLayout.visibility == View.VISIBLE) {
                    trySeeTime.text = context.getString(
                        StringIds2.trySeeTimeFormat, (tryLimitSeconds - currentSeconds).toString()
                    )
                }
                if (currentSeconds >= tryLimitSeconds && !limitReached) {
                    limitReached = true
                    tryLinearLayout.visibility = View.GONE
                    // Acts as a tap on start, then disables it until onStatePlaying turns it back
                    // on.
                    startButton.performClick()
                    startButton.isEnabled = false
                    setControlsVisibility(View.VISIBLE)
                }
            }
        }
    }


    override fun onStatePlaying() {
        super.onStatePlaying()
        Logger3.debug("CustomJzvdStd", "onStatePlaying")
        startButton.isEnabled = true
        if (!isVip) {
            // Resetting limitReached lets the cutoff fire again after playback restarts.
            progressBar.isEnabled = false
            limitReached = false
        }
    }

    fun setVipVideo(vipVideo: Boolean) {
        this.vipVideo = vipVideo
    }


}
