/*
 * Wraps a ComposeView in a FrameLayout so View-based callers can host the HomePage composable and
 * receive its clicks through plain Kotlin function listeners. Setup needs both a LifecycleOwner
 * and attachment to a window. Whichever of the two arrives second runs initialize, which binds the
 * owner to the ComposeView, obtains a HomeViewModel and sets the content. Clicks flow from
 * HomePage through a HomeCallbacks object into whichever listener fields are set at that moment.
 */
package com.alraro.main.ui.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.VideoBean
import com.alraro.common.bean.VideoClassBean
import com.alraro.support.AppLogger
import com.alraro.support.HomeCallbacks
import com.alraro.support.HomePage

/**
 * Java桥接类 - 提供HomePage Compose组件的Java接口
 *
 * 使用方式：
 * ```java
 * HomePageBridge homeView = new HomePageBridge(context);
 * homeView.setLifecycleOwner(this); // Fragment 或 Activity
 * homeView.setOnVideoClickListener(this::onVideoClicked);
 * homeView.setOnBannerClickListener(this::onBannerClicked);
 * homeView.setOnCategoryClickListener(this::onCategoryClicked);
 * container.addView(homeView, new ViewGroup.LayoutParams(-1, -1));
 * ```
 */
class HomePageBridge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created with the view's context and added in init, so it exists before any owner is known;
     * its content stays empty until initialize runs.
     */
    private val composeView: ComposeView = ComposeView(context)
    /**
     * Null until initialize succeeds; both setLifecycleOwner and onAttachedToWindow test it, so
     * the content is set up once per bridge rather than on every reattach.
     */
    private var viewModel: HomeViewModel? = null
    private var videoClickListener: ((VideoBean) -> Unit)? = null
    private var bannerClickListener: ((Int, BannerBean) -> Unit)? = null
    private var categoryClickListener: ((VideoClassBean, Int) -> Unit)? = null

    private var _lifecycleOwner: LifecycleOwner? = null

    init {
        addView(composeView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))
    }

    /**
     * 设置生命周期所有者，已附加到窗口时立即初始化
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        _lifecycleOwner = owner
        // When not yet attached, initialization is left to onAttachedToWindow, so the owner and
        // the attachment may arrive in either order.
        if (isAttachedToWindow && viewModel == null) {
            initialize()
        }
    }

    /**
     * 初始化ViewModel和Compose内容
     */
    fun initialize() {
        val owner = _lifecycleOwner
        // Attaching before setLifecycleOwner lands here; the view stays blank until an owner is
        // supplied while attached.
        if (owner == null) {
            AppLogger.log("HomePageBridge", "LifecycleOwner is null, cannot initialize")
            return
        }

        AppLogger.log("HomePageBridge", "Initializing with LifecycleOwner: $owner")

        // 设置 ComposeView 的生命周期
        composeView.setViewTreeLifecycleOwner(owner)

        // 初始化ViewModel
        viewModel = if (owner is ViewModelStoreOwner) {
            // Taken from the owner's ViewModelStore, so repeated calls for the same owner get the
            // same HomeViewModel; the plain instance in the else branch belongs to this bridge
            // only.
            ViewModelProvider(owner).get(HomeViewModel::class.java)
        } else {
            // 如果不是 ViewModelStoreOwner，创建新的 ViewModel
            HomeViewModel()
        }

        // 设置Compose内容
        composeView.setContent {
            // viewModel is assigned above before this lambda is set, so HomePageContent finds it
            // non-null on the normal path.
            HomePageContent()
        }
    }

    /**
     * Compose内容
     */
    @Composable
    private fun HomePageContent() {
        val vm = viewModel
        if (vm == null) {
            AppLogger.log("HomePageBridge", "ViewModel is null in HomePageContent")
            return
        }

        HomePage(
            viewModel = vm,
            callbacks = createItemCallbacks()
        )
    }

    /**
     * 创建Item回调
     */
    private fun createItemCallbacks(): HomeCallbacks {
        // Each method reads the listener field when the click happens, so listeners set after
        // initialize still receive events, and an unset listener makes the click a no-op.
        return object : HomeCallbacks {
            override fun onVideoClick(video: VideoBean) {
                videoClickListener?.invoke(video)
            }

            override fun onCategoryClick(category: VideoClassBean, position: Int) {
                categoryClickListener?.invoke(category, position)
            }

            override fun onBannerClick(index: Int, banner: BannerBean) {
                bannerClickListener?.invoke(index, banner)
            }
        }
    }

    /**
     * 设置视频点击监听器
     */
    fun setOnVideoClickListener(listener: (VideoBean) -> Unit) {
        this.videoClickListener = listener
    }

    /**
     * 设置Banner点击监听器
     */
    fun setOnBannerClickListener(listener: (Int, BannerBean) -> Unit) {
        this.bannerClickListener = listener
    }

    /**
     * 设置分类点击监听器
     */
    fun setOnCategoryClickListener(listener: (VideoClassBean, Int) -> Unit) {
        this.categoryClickListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.log("HomePageBridge", "onAttachedToWindow called, lifecycleOwner=$_lifecycleOwner")
        // Re-attaching after a successful initialize skips this, keeping the existing ViewModel
        // and content.
        if (viewModel == null) {
            initialize()
        }
    }

    companion object
}
