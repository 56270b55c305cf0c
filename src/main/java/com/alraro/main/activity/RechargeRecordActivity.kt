/*
 * Shows the recharge history as a paged list. CommonRefreshView asks the helper for page p, and
 * the helper fetches it through CommonHttpApi.getRechargeRecord. processData turns the raw strings
 * into RechargeRecordBean items, which the adapter then shows. The load lifecycle callbacks do
 * nothing. Requests tagged GET_RECHARGE_RECORD are cancelled in onDestroy.
 */
package com.alraro.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alraro.common.activity.BaseActivity
import com.alraro.common.bean.RechargeRecordBean
import com.alraro.common.custom.CommonRefreshView
import com.alraro.main.R
import com.alraro.support.ApiCallback
import com.alraro.support.BaseRecyclerAdapter
import com.alraro.support.CommonHttpApi
import com.alraro.support.RechargeRecordAdapter
import com.alraro.support.ResourceUtil
import java.util.ArrayList
import java.util.Arrays

class RechargeRecordActivity : BaseActivity() {

    private lateinit var refreshView: CommonRefreshView
    /**
     * Created on first access, which happens when main hands it to refreshView.
     */
    private val adapter: RechargeRecordAdapter by lazy { RechargeRecordAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.main_recharge_record_activity
    }

    override fun main() {
        super.main()
        setTitle(ResourceUtil.getString(R.string.recharge_record))

        refreshView = findViewById(R.id.refreshView)
        refreshView.setRecyclerViewAdapter(adapter)
        refreshView.setLayoutManager(LinearLayoutManager(mContext))
        refreshView.setDataHelper(object : CommonRefreshView.RefreshDataHelper {
            override fun onLoadStart() {}

            override fun requestPage(p: Int, callback: ApiCallback?) {
                CommonHttpApi.getRechargeRecord(p, callback)
            }

            override fun adapter(): BaseRecyclerAdapter<*> = this@RechargeRecordActivity.adapter

            override fun processData(data: Array<out String>): List<*> {
                val list = ArrayList<RechargeRecordBean>()
                val gson = Gson()
                // Arrays.toString joins the elements as "[a, b]". If each element is a JSON
                // object, this gives a JSON array, e.g. {"id":1} and {"id":2} become [{"id":1},
                // {"id":2}]. An empty array gives "[]", which parses to an empty list.
                val jsonStr = Arrays.toString(data)
                val newlist = gson.fromJson<List<RechargeRecordBean>>(jsonStr, object : TypeToken<List<RechargeRecordBean>>() {}.type)
                list.addAll(newlist!!)
                return list
            }

            override fun onDataRefreshed(data: List<*>, p: Int) {}
            override fun onDataLoaded(data: List<*>, p: Int) {}
            override fun onLoadEnd() {}
        })
        // Called only after the adapter, layout manager and helper are set, so the first page has
        // somewhere to go.
        refreshView.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonHttpApi.cancelRequest("GET_RECHARGE_RECORD")
    }

    companion object
}
