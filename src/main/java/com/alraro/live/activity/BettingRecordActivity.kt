/*
 * Shows bet records for one game, given by the game_biao_shi extra, as a paged list with
 * pull-to-refresh and load-more. Setup and both gestures all call loadData, which requests page
 * pageIndex. On a successful, non-empty reply it replaces the adapter list for page 1 or appends
 * to it for later pages, then advances pageIndex. Refresh resets pageIndex to 1 first, so its
 * reply replaces the list instead of appending.
 */
package com.alraro.live.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alraro.common.activity.BaseActivity
import com.alraro.common.bean.BettingRecordBean
import com.alraro.support.ApiCallback
import com.alraro.support.BettingRecordAdapter
import com.alraro.support.CommonHttpApi
import com.alraro.support.ItemLayoutIds
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alraro.support.ResourceIds
import com.alraro.support.ResourceIds2
import com.alraro.support.ResourceUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Arrays

class BettingRecordActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var mSmartRefreshLayout: SmartRefreshLayout
    /**
     * The next page to request. It starts at 1 and grows only after a page with data arrives, so
     * after page 1 loads, the next load-more asks for page 2.
     */
    private var pageIndex = 1
    private lateinit var mBiaoShi: String

    private val adapter by lazy { BettingRecordAdapter() }

    override fun getLayoutId() = ItemLayoutIds.activityBettingRecord

    override fun initData() {
        setTitleText(ResourceUtil.getString(ResourceIds.bettingRecordTitle))
        pageIndex = 1
        // If the extra is missing, an empty tag is sent to the server.
        mBiaoShi = intent.getStringExtra("game_biao_shi") ?: ""
        mSmartRefreshLayout = findViewById(ResourceIds2.refreshLayout)
        setupRefreshLayout()
        setupRecyclerView()
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun setupRefreshLayout() {
        mSmartRefreshLayout = findViewById(ResourceIds2.refreshLayout)
        mSmartRefreshLayout.setOnRefreshListener(this)
        mSmartRefreshLayout.setOnLoadMoreListener(this)
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(ResourceIds2.recyclerView)
        recyclerView.adapter = adapter
    }

    private fun loadData() {
        CommonHttpApi.getBetRecord(pageIndex, mBiaoShi, object : ApiCallback() {
            override fun onSuccess(code: Int, message: String?, data: Array<String>?) {
                // A failed or empty page 1 only stops the refresh spinner. A failed or empty later
                // page marks the list as having no more data.
                if (code == 0 && data != null && data.isNotEmpty()) {
                    if (pageIndex == 1) {
                        // Arrays.toString joins the JSON strings with ", " inside brackets. For
                        // example, {"a":1} and {"a":2} become [{"a":1}, {"a":2}], which Gson
                        // parses as one list.
                        val betList = Gson().fromJson<List<BettingRecordBean>>(
                            Arrays.toString(data),
                            object : TypeToken<List<BettingRecordBean>>() {}.type
                        )
                        adapter.submitList(betList)
                        mSmartRefreshLayout.finishRefresh()
                    } else {
                        // New items are added to a mutable copy of the shown list, and then the
                        // whole list is resubmitted.
                        val current = adapter.currentList.toMutableList()
                        val newData = Gson().fromJson<List<BettingRecordBean>>(
                            Arrays.toString(data),
                            object : TypeToken<List<BettingRecordBean>>() {}.type
                        )
                        current.addAll(newData)
                        adapter.submitList(current)
                        mSmartRefreshLayout.finishLoadMore()
                    }
                    pageIndex++
                } else if (pageIndex == 1) {
                    mSmartRefreshLayout.finishRefresh()
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        })
    }

    companion object {
        fun launch(context: Context, biaoshi: String) {
            val intent = Intent(context, BettingRecordActivity::class.java)
            intent.putExtra("game_biao_shi", biaoshi)
            context.startActivity(intent)
        }
    }
}
