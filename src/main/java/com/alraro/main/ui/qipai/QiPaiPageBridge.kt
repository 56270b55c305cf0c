/*
 * Hosts a ComposeView inside a FrameLayout so XML layouts can show QiPaiPage while Java code only
 * pushes data and callbacks. Each setter writes a Compose snapshot state field, and the content
 * lambda reads those fields, so every call recomposes the page with the new value. Page visibility
 * reaches descendants through a composition local, not a parameter. reset disposes the composition
 * and clears the callbacks and the three lists, but leaves the text fields, selection and
 * visibility as they were.
 */
package com.alraro.main.ui.qipai

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.QiPaiOne
import com.alraro.common.bean.QiPaiTwoBean
import com.alraro.support.BridgeCallbacks
import com.alraro.support.CompositionLocalsHolder
import com.alraro.support.QiPaiPage

/**
 * 布局侧的 Compose 桥接器：在 XML 里放一个 [QiPaiPageBridge]，Java 只做状态与回调。
 * UI 用 [QiPaiPage]。
 */
class QiPaiPageBridge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created once with this view's context; it is the only UI this layout renders.
     */
    private val composeView = ComposeView(context)

    /**
     * Every field is read inside setContent, so assigning it from any setter schedules
     * recomposition of QiPaiPage.
     */
    private var _bannerList by mutableStateOf(emptyList<BannerBean>())
    private var _noticeText by mutableStateOf("")
    private var _userName by mutableStateOf("")
    /**
     * Kept in sync with the null fallback in setUserMoney.
     */
    private var _userMoney by mutableStateOf("0.0")
    private var _leftMenuList by mutableStateOf(emptyList<QiPaiOne>())
    /**
     * Passed through unchecked; no range check against leftMenuList happens here.
     */
    private var _selectedMenuPosition by mutableStateOf(0)
    private var _gameList by mutableStateOf(emptyList<QiPaiTwoBean>())
    private var _pageVisible by mutableStateOf(false)

    // 为 null 时使用默认回调
    private var _callbacks by mutableStateOf<BridgeCallbacks?>(null)

    init {
        // Runs after the property initializers above, so composeView and all state fields already
        // exist when the content lambda is installed.
        this.setupCompose()
    }

    private fun setupCompose() {
        composeView.setContent {
            // Descendants read visibility from LocalPageVisible, so toggling it does not change
            // QiPaiPage's parameters.
            CompositionLocalProvider(CompositionLocalsHolder.LocalPageVisible provides _pageVisible) {
                QiPaiPage(
                    bannerList = _bannerList,
                    noticeText = _noticeText,
                    userName = _userName,
                    userMoneyText = _userMoney,
                    leftMenuList = _leftMenuList,
                    selectedMenuPosition = _selectedMenuPosition,
                    gameList = _gameList,
                    callbacks = _callbacks ?: createDefaultCallbacks(),
                )
            }
        }

        // Clears any existing children so composeView is the single child and fills the whole
        // layout.
        removeAllViews()
        addView(
            composeView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )
    }

    private fun createDefaultCallbacks() = BridgeCallbacks()

    fun reset() {
        disposeCompose()
        _callbacks = null
        _bannerList = emptyList()
        _leftMenuList = emptyList()
        _gameList = emptyList()
    }

    fun disposeCompose() {
        composeView.disposeComposition()
    }

    fun setBannerList(list: List<BannerBean>?) {
        // A null list becomes empty, so QiPaiPage never receives null.
        _bannerList = list.orEmpty()
    }

    fun setCallbacks(callbacks: BridgeCallbacks) {
        _callbacks = callbacks
    }

    fun setGameList(list: List<QiPaiTwoBean>?) {
        _gameList = list.orEmpty()
    }

    fun setLeftMenuList(list: List<QiPaiOne>?) {
        _leftMenuList = list.orEmpty()
    }

    fun setNoticeText(text: String?) {
        _noticeText = text.orEmpty()
    }

    fun setPageVisible(visible: Boolean) {
        _pageVisible = visible
    }

    fun setSelectedMenuPosition(position: Int) {
        _selectedMenuPosition = position
    }

    fun setUserMoney(money: String?) {
        // Only null falls back to "0.0"; an empty string is kept as is.
        _userMoney = money ?: "0.0"
    }

    fun setUserName(name: String?) {
        _userName = name.orEmpty()
    }
}
