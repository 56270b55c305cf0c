/*
 * Shows a paged list of cash records and lets the user cancel one. initPage builds the views and
 * runs a refresh load. Bottom-of-list scrolls then load later pages, gated by the loading and
 * hasMore flags. Tapping a row opens a confirmation dialog, and a confirmed cancel that returns
 * code 0 reloads the list from page 1. In-flight requests are cancelled by tag in onDestroy.
 */
package com.alraro.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alraro.common.activity.BaseActivity
import com.alraro.main.bean.CashRecordBean
import com.alraro.support.ApiCallback
import com.alraro.support.ApiClient2
import com.alraro.support.CashConfirmDialog
import com.alraro.support.IdRes
import com.alraro.support.LayoutRes
import com.alraro.support.RecordAdapter
import com.alraro.support.ToastUtil
import java.util.Arrays

class CashRecordActivity : BaseActivity() {

    companion object {
        /**
         * Paging threshold: a page with at least 20 rows means more may follow, and a shorter page
         * stops paging. For example, 20 rows on page 1 leaves hasMore true and moves page to 2,
         * while 13 rows sets hasMore false.
         */
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CashRecordActivity::class.java))
        }

        @JvmStatic
        fun launch(context: Context) {
            start(context)
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var loadingView: View

    private lateinit var adapter: RecordAdapter

    /**
     * Set before each getCashRecord call and cleared in both callbacks, so at most one list
     * request is in flight from this screen.
     */
    private var loading = false
    /**
     * The 1-based number of the next page to request. It only advances after a successful page
     * that reached PAGE_SIZE.
     */
    private var page = 1
    private var hasMore = true

    override fun getLayoutId(): Int = LayoutRes.activity_cash_record

    override fun initPage(savedInstanceState: Bundle?) {
        // Must run before loadData, because loadData uses the lateinit loadingView, emptyView and
        // adapter.
        initViews()
        loadData(true)
    }

    private fun initViews() {
        recyclerView = findViewById(IdRes.recycler_view)
        emptyView = findViewById(IdRes.empty_view)
        loadingView = findViewById(IdRes.loading_view)

        adapter = RecordAdapter(
            onBackClick = { closeActivity() },
            onItemClick = { onRecordClick(it) }
        )
        recyclerView.adapter = adapter

        // onScrolled fires many times during one gesture, so the loading check below keeps
        // repeated bottom hits from stacking requests.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1) && !loading && hasMore) {
                    loadData(false)
                }
            }
        })
    }

    private fun closeActivity() {
        finish()
    }

    private fun onRecordClick(record: CashRecordBean) {
        showCashDialog(record)
    }

    private fun loadData(refresh: Boolean) {
        // A call made while a request is pending is dropped, not queued. This includes a refresh.
        if (loading) return
        loading = true

        if (refresh) {
            page = 1
            hasMore = true
            loadingView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }

        ApiClient2.getCashRecord(page, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                loadingView.visibility = View.GONE
                loading = false

                if (code == 0 && info != null && info.isNotEmpty()) {
                    // info holds one JSON object string per row. Arrays.toString joins them as
                    // "[a, b]", which fastjson then parses as a JSON array.
                    val list = JSON.parseArray(
                        Arrays.toString(info),
                        CashRecordBean::class.java
                    )

                    if (refresh) {
                        adapter.replaceData(list ?: emptyList())
                    } else {
                        adapter.appendData(list ?: emptyList())
                    }

                    hasMore = list.size >= PAGE_SIZE
                    if (hasMore) {
                        page++
                    }

                    // Both branches also fix the RecyclerView's visibility, so a list hidden by an
                    // earlier empty result reappears once rows arrive.
                    if (adapter.getItemCount() == 0) {
                        emptyView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    } else {
                        emptyView.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }
                } else {
                    // A successful refresh with no rows clears the list and stops paging. Otherwise,
                    // on a non-zero code or empty info, the loaded rows, hasMore and page stay as
                    // they are. A later scroll to the bottom asks for the same page again.
                    if (code == 0 && refresh) {
                        adapter.replaceData(emptyList())
                        hasMore = false
                    }
                    if (adapter.getItemCount() == 0) {
                        emptyView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                }
            }

            override fun onError() {
                // Leaves page and hasMore unchanged, so the next bottom scroll retries the same
                // page.
                super.onError()
                loadingView.visibility = View.GONE
                loading = false
                if (adapter.getItemCount() == 0) {
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }
            }
        })
    }

    private fun showCashDialog(record: CashRecordBean) {
        val dialog = CashConfirmDialog(
            context = this,
            money = record.money,
            onCancelConfirmed = { onCancelConfirmed(record) }
        )
        dialog.show()
    }

    private fun onCancelConfirmed(record: CashRecordBean) {
        cancelCash(record.id)
    }

    /**
     * On code 0 it shows the server message or a fallback text, then refreshes from page 1 so the
     * list reflects the cancel. Other codes only show a message.
     */
    private fun cancelCash(cashId: String) {
        ApiClient2.cancelCash(cashId, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (code == 0) {
                    ToastUtil.show(msg ?: "\u64a4\u9500\u6210\u529f")
                    loadData(true)
                } else {
                    ToastUtil.show(msg ?: "\u64a4\u9500\u5931\u8d25")
                }
            }

            override fun onError() {
                super.onError()
                ToastUtil.show("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }
        })
    }

    override fun onDestroy() {
        // Cancels any pending list and cancel requests registered under these tags before the base
        // class tears down.
        ApiClient2.cancelRequest("getCashRecord")
        ApiClient2.cancelRequest("cancelCash")
        super.onDestroy()
    }
}
