/*
 * Hosts FlowNavigationBar in a ComposeView and keeps it in step with a ViewPager. The selected
 * page lives in selectedState, which is written both by tab clicks inside the composition and by
 * the pager's page listener, so taps and swipes agree. Tab indices are mapped onto pager pages
 * because pager page 2 has no tab. setViewPager links the pager, and dispose unhooks the listener
 * and drops the composition.
 */
package com.alraro.main.ui.navigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager.widget.ViewPager
import com.alraro.support.AuthRouter
import com.alraro.support.FlowNavigationBar
import com.alraro.support.UserSession
import com.alraro.support.intStateOf

class FlowNavigationBridge @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds a pager page index, not a tab index: tab 2 stores 3.
     */
    private val selectedState = intStateOf(0)
    private var viewPager: ViewPager? = null
    private var onCenterClickListener: (() -> Unit)? = null
    private var composeView: ComposeView? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        setupCompose()
    }

    private fun setupCompose() {
        val view = ComposeView(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setContent {
                // remember keeps the same selectedState instance across recompositions instead of
                // making a new one.
                val state = remember { selectedState }
                FlowNavigationBar(
                    selectedIndex = state.currentPage,
                    onTabClick = { index ->
                        // Tab 1 needs a logged-in user
                        if (index == 1 && !UserSession.getInstance().isLogin()) {
                            AuthRouter.openLogin(this@apply.context)
                            // Leaves both the page state and the pager unchanged when login is
                            // required.
                            return@FlowNavigationBar
                        }
                        // Tab index to pager page index (page 2 has no tab)
                        val pageIndex = when (index) {
                            0 -> 0
                            1 -> 1
                            2 -> 3
                            3 -> 4
                            else -> index
                        }
                        selectedState.currentPage = pageIndex
                        viewPager?.setCurrentItem(pageIndex, false)
                    },
                    onCenterClick = { onCenterClickListener?.invoke() }
                )
            }
        }
        removeAllViews()
        composeView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Removes the listener while the pager reference still exists, then clears every reference.
     */
    fun dispose() {
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        composeView?.disposeComposition()
        composeView = null
        pageChangeListener = null
        viewPager = null
        onCenterClickListener = null
    }

    fun setOnCenterClickListener(listener: () -> Unit) {
        onCenterClickListener = listener
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // A swipe writes the new page into selectedState; the listener is stored so dispose can
        // remove it.
        pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectedState.currentPage = position
            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)
    }
}
