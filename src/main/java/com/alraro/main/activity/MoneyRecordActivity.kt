/*
 * Shows paged money records in a SmartRefreshLayout that supports pull-to-refresh and load-more.
 * initData sets the title, wires the empty view, loading view, refresh layout and list, then loads
 * the first page. Each success callback parses the rows with Gson, replaces data on page 1 and
 * appends on later pages. An empty or non-zero response ends load-more. The loading view is hidden
 * in onFinish.
 */
package com.alraro.main.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alraro.common.activity.BaseActivity
import com.alraro.common.bean.MoneyRecordBean
import com.alraro.support.ApiCallback
import com.alraro.support.CommonHttpApi
import com.alraro.support.IdRes
import com.alraro.support.LayoutRes
import com.alraro.support.MoneyRecordAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alraro.support.ResourceUtil
import com.alraro.support.StringIds2
import com.alraro.support.ViewUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Arrays

class MoneyRecordActivity : BaseActivity() {

    companion object

    /**
     * Created on first access, which happens in initRecyclerView.
     */
    private val adapter: MoneyRecordAdapter by lazy { createAdapter() }

    /**
     * The next page to fetch. onRefresh resets it to 1, and each onSuccess callback advances it.
     */
    private var page = 1

    private lateinit var smartLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var loadingView: View

    override fun getLayoutId(): Int {
        return LayoutRes.activity_money_record;
    }

    override fun initData() {
        super.initData()

        setPageTitle(ResourceUtil.getString(StringIds2.money_record_title))

        // The empty view, loading view and smartLayout must all be set before loadData, because
        // its callbacks use all three.
        initEmptyView();
        loadingView = findViewById(IdRes.loading_view);

        initSmartLayout();
        initRecyclerView();
        loadData();
    }

    private fun createAdapter(): MoneyRecordAdapter {
        return MoneyRecordAdapter();
    }

    private fun initEmptyView() {
        emptyView = findViewById(IdRes.empty_view);
        val emptyTextView = emptyView.findViewById<TextView>(IdRes.empty_text);
        emptyTextView.setText(ResourceUtil.getString(StringIds2.money_record_empty));
    }

    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(IdRes.recycler_view);
        recyclerView.adapter = adapter;

        this.recyclerView = recyclerView;
    }

    private fun initSmartLayout() {
        smartLayout = findViewById(IdRes.smart_layout);
        smartLayout.setOnLoadMoreListener {
            onLoadMore(it);
        }
        smartLayout.setOnRefreshListener {
            onRefresh(it);
        }
    }

    /**
     * Requests the current page, which the previous onSuccess has already advanced.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData();
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1;
        loadData();
    }

    private fun loadData() {
        CommonHttpApi.getMoneyRecord(
            page,
            object : ApiCallback() {
                override fun onFinish() {
                    super.onFinish();

                    if (ViewUtils.isShowing(loadingView)) {
                        ViewUtils.hide(loadingView);
                    }
                }

                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    // Stops the pull-to-refresh indicator whether or not rows came back.
                    if (smartLayout.isRefreshing()) {
                        smartLayout.finishRefresh();
                    }
                    if (code == 0 && info != null && info.isNotEmpty()) {
                        smartLayout.finishLoadMore();
                        val gson = Gson();
                        val type = object : TypeToken<List<MoneyRecordBean>>() {}.type;
                        // Arrays.toString joins the row strings as "[a, b]" so Gson can read them
                        // as one list.
                        val list = gson.fromJson<List<MoneyRecordBean>>(Arrays.toString(info), type);
                        // Page 1 replaces the data. For example, a refresh loads page 1, replaces
                        // the rows and leaves page at 2, so the next load-more appends page 2 and
                        // moves page to 3.
                        if (page == 1) {
                            emptyView.visibility = View.GONE;
                            adapter.replaceData(list);
                        } else {
                            adapter.appendData(list);
                        }
                    } else {
                        // An empty first page shows the empty view. Any empty or failed page marks
                        // load-more as having no more data.
                        if (page == 1) {
                            emptyView.visibility = View.VISIBLE;
                        }
                        smartLayout.finishLoadMoreWithNoMoreData();
                    }
                    page++;
                }
            }
        );
    }

    override fun onDestroy() {
        super.onDestroy();

        // Cancels any pending request under the MONEY_RECORD tag after the base class's onDestroy.
        CommonHttpApi.cancelRequest("MONEY_RECORD");
    }

}
