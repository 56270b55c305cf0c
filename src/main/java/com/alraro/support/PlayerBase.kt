/*
 * Inflates each player's layout and attaches it to the parent while the base is being constructed.
 * It also gives subclasses a findViewById that searches only that view. Every other operation is
 * abstract and left to the subclass.
 */
package com.alraro.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Base of the room's players: inflates the player's layout into the given parent, and declares
 * the screen-mode, playback and cover operations each player carries out.
 */
abstract class PlayerBase(protected val mContext: Context, parentView: ViewGroup) {

    /**
     * This runs before any subclass initializer, so getLayoutId must return a constant and must
     * not read subclass properties. Those properties still hold their default values at this
     * point. With attachToRoot false, inflate returns the layout's own root, which init then adds.
     */
    private val mContentView: View = LayoutInflater.from(mContext).inflate(getLayoutId(), parentView, false)

    init {
        parentView.addView(mContentView)
    }

    protected abstract fun getLayoutId(): Int

    protected fun <T : View> findViewById(id: Int): T = mContentView.findViewById(id)

    abstract fun getCoverContainer(): ViewGroup

    abstract fun getOverlayContainer(): ViewGroup

    abstract fun getVerticalFullScreenContainer(): ViewGroup

    abstract fun onAttach()

    abstract fun switchToSmallScreen()

    abstract fun switchToFullScreen()

    abstract fun stopPlay()

    abstract fun stopPlay2()

    abstract fun onDestroy()

    abstract fun release()

    abstract fun onPause()

    abstract fun onResume()

    abstract fun startPlay(url: String?)

    abstract fun invalidatePlaySeq()

    abstract fun pausePlayback()

    abstract fun resumePlayback()

    abstract fun showCover()

    abstract fun hideCover()

    abstract fun setCover(coverUrl: String?)
}
