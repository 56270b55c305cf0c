/*
 * Shows a paged list of lottery results for one game, identified by a string passed in the launch
 * intent. initData sets the title and calls initData2, which resets paging, reads the identifier,
 * wires the refresh layout to this activity, attaches the adapter and requests the first page.
 * Pull-to-refresh resets to page 1 and reloads, while load-more requests the current page. Each
 * successful response is parsed into LotteryResultBean items that replace or extend the adapter's
 * data and advance the page; a failed or empty response closes both refresh and load-more.
 */
package com.alraro.live.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alraro.common.activity.BaseActivity
import com.alraro.common.bean.LotteryResultBean
import com.alraro.support.ApiCallback
import com.alraro.support.CommonHttpApi
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alraro.support.ItemLayoutIds
import com.alraro.support.LotteryHistoryAdapter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.alraro.support.ResourceIds
import com.alraro.support.ResourceIds2
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Arrays

/**
 * Implements OnRefreshListener and OnLoadMoreListener so it can pass itself to the refresh layout;
 * both onRefresh and onLoadMore go through
 * loadData.
 */
class LotteryHistoryActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    companion object {
        /**
         * Stores the identifier under "game_biao_shi", the same key initData2 reads back.
         */
        fun launch(context: Context, biaoshi: String) {
            val intent = Intent(context, LotteryHistoryActivity::class.java)
            intent.putExtra("game_biao_shi", biaoshi)
            context.startActivity(intent)
        }
    }

    private lateinit var mSmartRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Holds the next page to request; the value 1 makes the next response replace the list instead
     * of appending to it.
     */
    private var page: Int = 0
    private lateinit var mBiaoShi: String
    /**
     * Built on first access, which happens in initRecyclerView.
     */
    private val adapter: LotteryHistoryAdapter by lazy { createAdapter() }

    override fun getLayoutId(): Int = ItemLayoutIds.activityLotteryHistory

    override fun initData() {
        super.initData()
        setTitle(getString(ResourceIds.lotteryHistoryTitle))
        initData2()
    }

    private fun initRecyclerView() {
        val res: Int = ResourceIds2.recyclerView
        this.mRecyclerView = this.findViewById(res) as RecyclerView

        val adapter: LotteryHistoryAdapter = this.adapter
        this.mRecyclerView.setAdapter(adapter)
    }

    private fun initSmartRefreshLayout() {
        this.mSmartRefreshLayout = this.findViewById(ResourceIds2.refreshLayout) as com.scwang.smart.refresh.layout.SmartRefreshLayout
        val layout: SmartRefreshLayout = this.mSmartRefreshLayout
        layout.setOnRefreshListener(this)
        this.mSmartRefreshLayout.setOnLoadMoreListener(this)
    }

    private fun initData2() {
        // Must be 1 before the first loadData so that the response takes the replacing branch.
        this.page = 1
        val launchIntent: Intent = intent
        // A missing extra becomes an empty string, so the lateinit field is always set and the
        // request is still sent.
        this.mBiaoShi = launchIntent.getStringExtra("game_biao_shi") ?: ""
        // The refresh layout and the adapter must exist before loadData, because the callback uses
        // both.
        this.initSmartRefreshLayout()
        this.initRecyclerView()
        this.loadData()
    }

    private fun createAdapter(): LotteryHistoryAdapter {
        return LotteryHistoryAdapter()
    }

    private fun loadData() {
        // The page number is captured when the request is sent, but the callback re-reads the
        // field when the response arrives, so a refresh in between changes which branch handles
        // it.
        val i: Int = this.page
        val cb = object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>) {
                if (code == 0 && info.isNotEmpty()) {
                    // The first page replaces the list, later pages are appended
                    if (this@LotteryHistoryActivity.page == 1) {
                        val gson = Gson()
                        // Arrays.toString wraps the elements in brackets separated by ", ", so an
                        // array of JSON object strings such as {"a"} and {"b"} becomes the JSON
                        // array [{"a"}, {"b"}] that Gson can parse.
                        val json = Arrays.toString(info)
                        val type = object : TypeToken<List<LotteryResultBean>>() {}.type
                        val lotteryResultBeans: List<LotteryResultBean> = gson.fromJson(json, type)
                        adapter.setData(lotteryResultBeans)
                        mSmartRefreshLayout.finishRefresh()
                    } else {
                        val gson = Gson()
                        val json = Arrays.toString(info)
                        val type = object : TypeToken<List<LotteryResultBean>>() {}.type
                        val lotteryResultBeans: List<LotteryResultBean> = gson.fromJson(json, type)
                        adapter.addData(lotteryResultBeans)
                        mSmartRefreshLayout.finishLoadMore()
                    }
                    // Advances only on success: after page 1 loads, the next load-more asks for
                    // page 2, and a failed load-more leaves the page unchanged.
                    this@LotteryHistoryActivity.page++
                } else {
                    // Reached on a non-zero code or an empty array; both calls run whichever
                    // action started the request.
                    mSmartRefreshLayout.finishRefresh()
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        CommonHttpApi.getLotteryHistory(i, this.mBiaoShi, cb)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarting at 1 makes the response replace the list.
        this.page = 1
        this.loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.loadData()
    }
}
