/*
 * Wraps a RecyclerView in a SmartRefreshLayout and stacks an empty-state text over them in a
 * FrameLayout, exposing only the calls a list screen needs. Callers set a layout manager and an
 * adapter, enable and listen for refresh and load-more, and then end each gesture with one of the
 * finish methods. showEmpty and showContent switch between the text and the list; neither call
 * hides the refresh layout itself.
 */
package com.alraro.support

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * A pull-to-refresh list: SmartRefreshLayout around a RecyclerView, with an empty-state text shown
 * in its place by showEmpty.
 */
class RefreshListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val refreshLayout = SmartRefreshLayout(context)
    private val emptyView = TextView(context).apply {
        text = "暂无数据"
        gravity = Gravity.CENTER
        visibility = GONE
    }

    init {
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added last, the empty text is drawn above the refresh layout; it starts out GONE.
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setRecyclerViewAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    fun setRefreshEnable(enable: Boolean) {
        refreshLayout.setEnableRefresh(enable)
    }

    fun setLoadMoreEnable(enable: Boolean) {
        refreshLayout.setEnableLoadMore(enable)
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshLayout.setOnRefreshListener(listener)
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        refreshLayout.setOnLoadMoreListener(listener)
    }

    fun startRefreshing() {
        // Plays the refresh animation without firing the refresh listener, so the caller starts
        // its own load alongside it.
        refreshLayout.autoRefreshAnimationOnly()
    }

    fun stopRefreshing() {
        refreshLayout.finishRefresh()
    }

    fun finishRefreshFailed() {
        // Passing false ends the refresh as failed rather than successful.
        refreshLayout.finishRefresh(false)
    }

    fun finishLoadMoreWithMore() {
        refreshLayout.finishLoadMore()
        // Clears a no-more-data state left by finishLoadMoreNoMore, so load-more can fire again,
        // for example after a refresh reloads the first page.
        refreshLayout.setNoMoreData(false)
    }

    fun finishLoadMoreNoMore() {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun showEmpty() {
        emptyView.visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the list's space in the layout while the text covers
        // it.
        recyclerView.visibility = INVISIBLE
    }

    fun showContent() {
        emptyView.visibility = GONE
        recyclerView.visibility = VISIBLE
    }
}
