/*
 * Shows the signed-in user's bets as a paged, pull-to-refresh list fetched from the
 * Caipiao.GetMyBets service. initView styles the header and list, wires the refresh and load-more
 * listeners, then starts the first load. loadBettingData and loadNextPage share the page, hasMore
 * and loading fields. Each response is appended to the bets list, and the adapter is given the
 * whole list. onFinish clears the loading flag and tells the list whether more pages remain.
 */
package com.alraro.support

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.alraro.main.bean.MyBetItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class BettingFragment : BaseBindingFragment<BettingBinding>() {

    companion object {
        private const val TAG = "GameBettingFragment"
        /**
         * Sent as page_size and also used as the full-page threshold that decides whether another
         * page may exist.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Holds every page loaded since the last refresh. The adapter is always handed this whole
     * list, not just the newest page.
     */
    private val bets = mutableListOf<MyBetItem>()
    /**
     * Lazy, so requireContext runs only on first use (adapter.configure in setupViews), after the
     * fragment is attached.
     */
    private val adapter by lazy { createAdapter() }

    private var page = 1
    private var hasMore = true
    /**
     * Set just before a request is sent and cleared in onFinish, so only one request runs at a
     * time.
     */
    private var loading = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BettingBinding =
        BettingBinding.inflate(inflater, container, false)

    override fun initView() {
        setupViews()
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.refreshList.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.refreshList.setRecyclerViewAdapter(adapter)
        binding.refreshList.setRefreshEnable(true)
        binding.refreshList.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                AppLogger.log(TAG, ">>> onRefresh triggered")
                loadBettingData(true)
            }
        })
        binding.refreshList.setLoadMoreEnable(true)
        binding.refreshList.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                AppLogger.log(TAG, ">>> onLoadMore triggered")
                loadNextPage()
            }
        })
        // The first load uses refresh=true, so it starts at page 1 and shows the refreshing
        // indicator.
        loadBettingData(true)
    }

    private fun setupViews() {
        // Throws if the fragment is not attached.
        requireContext()
        // The same 70dp value sets the header height and is passed to the adapter, so header and
        // rows line up.
        val row70 = 70
        binding.cardHeader.layoutParams.height = ktx.dp(row70)
        binding.cardHeader.radius = ktx.dp(8).toFloat()

        binding.headerContainer.layoutParams.height = ktx.dp(row70)

        // The cast in setHeaderWeight requires these views to sit in a LinearLayout. The weights
        // sum to 6.1, so for example the time column gets 1.5/6.1 of the space weights share.
        setHeaderWeight(binding.headerName, 1.2f)
        setHeaderWeight(binding.headerPlay, 1.2f)
        setHeaderWeight(binding.headerMultiple, 1.0f)
        setHeaderWeight(binding.headerMoney, 1.2f)
        setHeaderWeight(binding.headerTime, 1.5f)

        val cell0 = ktx.dp(0)
        binding.headerColumn1.layoutParams.width = cell0
        binding.headerColumn2.layoutParams.width = cell0
        binding.headerColumn3.layoutParams.width = cell0
        binding.headerColumn4.layoutParams.width = cell0
        binding.headerColumn5.layoutParams.width = cell0

        binding.listCard.let { card ->
            (card.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ktx.dp(8)
            card.radius = ktx.dp(8).toFloat()
            card.setCardBackgroundColor(Color.TRANSPARENT)
        }

        binding.refreshList.setPadding(ktx.dp(8), ktx.dp(8), ktx.dp(8), ktx.dp(8))
        binding.refreshList.setBackgroundColor(Color.TRANSPARENT)

        adapter.configure(row70, itemPadding = 7, maxLines = 1)
    }

    private fun setHeaderWeight(view: View, weight: Float) {
        // Throws ClassCastException if the parent is not a LinearLayout. Reassigning layoutParams
        // makes the view lay out again with the new weight.
        val lp = view.layoutParams as LinearLayout.LayoutParams
        lp.weight = weight
        view.layoutParams = lp
    }

    private fun createAdapter(): BetAdapter = BetAdapter(requireContext())

    private fun onBackClick(v: View) {
        requireActivity().finish()
    }

    /**
     * A refresh resets paging to page 1. Otherwise the page already advanced by loadNextPage is
     * used.
     */
    private fun loadBettingData(refresh: Boolean) {
        // Drops the call while a request is in flight, including a refresh that arrives during
        // load-more.
        if (loading) return
        if (refresh) {
            page = 1
            hasMore = true
            binding.refreshList.startRefreshing()
        }

        AppLogger.log(TAG, ">>> loadBettingData page=$page, refresh=$refresh")

        val uid = UserSession.instance().userId
        val token = UserSession.instance().token
        // Without a session there is no request, so onFinish never runs. The refresh indicator is
        // stopped here, and loading stays false.
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
            AppLogger.log(TAG, ">>> uid or token is empty")
            binding.refreshList.finishRefreshFailed()
            binding.refreshList.stopRefreshing()
            return
        }

        val url = ApiConfig.instance.url() + "?service=Caipiao.GetMyBets&uid=$uid&token=$token&page=$page&page_size=$PAGE_SIZE"
        loading = true
        OkGo.get<String>(url)
            .headers("Content-Type", "application/json")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val body = response.body()
                    AppLogger.log(TAG, ">>> onSuccess body length=${body?.length}")
                    if (body.isNullOrEmpty()) {
                        hasMore = false
                        updateEmptyState(refresh)
                        return
                    }
                    try {
                        val json = JSON.parseObject(body)
                        val ret = json.getIntValue("ret")
                        // Any ret other than 200, or a missing data or nonzero code below, ends
                        // paging and keeps the rows already shown.
                        if (ret != 200) {
                            hasMore = false
                            updateEmptyState(refresh)
                            return
                        }
                        val data = json.getJSONObject("data")
                        val code = data?.getIntValue("code") ?: -1
                        if (code != 0) {
                            hasMore = false
                            updateEmptyState(refresh)
                            return
                        }
                        val infoAny = data?.get("info")
                        // info may be an object with a list, or an array whose first element holds
                        // the list. Any other shape, or a missing list, yields no rows.
                        val list = when (infoAny) {
                            is JSONArray -> {
                                if (infoAny.isEmpty()) emptyList<MyBetItem>() else {
                                    val first = infoAny[0]
                                    if (first is JSONObject) {
                                        first.getJSONArray("list")?.toJavaList(MyBetItem::class.java) ?: emptyList<MyBetItem>()
                                    } else {
                                        emptyList<MyBetItem>()
                                    }
                                }
                            }
                            is JSONObject -> {
                                infoAny.getJSONArray("list")?.toJavaList(MyBetItem::class.java) ?: emptyList<MyBetItem>()
                            }
                            else -> emptyList<MyBetItem>()
                        }

                        AppLogger.log(TAG, ">>> parsed bets size=${list.size}")

                        // A refresh replaces the old rows. Load-more appends to them.
                        if (refresh) {
                            bets.clear()
                        }
                        bets.addAll(list)
                        // A full page means more may follow. For example, 20 rows keeps hasMore
                        // true, while 13 rows sets it false.
                        hasMore = list.size >= PAGE_SIZE
                        adapter.submit(bets)
                        updateEmptyState(refresh)
                    } catch (e: Exception) {
                        AppLogger.log(TAG, ">>> parse error: ${e.message}")
                        hasMore = false
                        updateEmptyState(refresh)
                    }
                }

                override fun onError(response: Response<String>) {
                    AppLogger.log(TAG, ">>> onError: ${response.message()}")
                    hasMore = false
                    binding.refreshList.finishRefreshFailed()
                    updateEmptyState(refresh)
                }

                // Runs after success or error. The load-more footer is then set from hasMore as
                // left by those callbacks.
                override fun onFinish() {
                    AppLogger.log(TAG, ">>> onFinish")
                    loading = false
                    binding.refreshList.stopRefreshing()
                    if (hasMore) binding.refreshList.finishLoadMoreWithMore() else binding.refreshList.finishLoadMoreNoMore()
                }

                // Reads the raw body into one string. An absent body gives null, which onSuccess
                // treats as empty.
                override fun convertResponse(response: okhttp3.Response): String? = response.body()?.string()
            })
    }

    private fun loadNextPage() {
        // Ignored while loading or after the last page. The page is advanced before the request is
        // built.
        if (loading || !hasMore) return
        page += 1
        loadBettingData(false)
    }

    /**
     * Chooses the empty view or the content from the whole accumulated list, not just the last
     * response.
     */
    private fun updateEmptyState(isRefresh: Boolean) {
        if (bets.isEmpty()) {
            binding.refreshList.showEmpty()
        } else {
            binding.refreshList.showContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
