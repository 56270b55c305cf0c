/*
 * Shows the user's backpack gifts in a list. launch opens the screen; initData binds the views and
 * adapter, then asks LiveApi for gifts with argument 0. A successful non-empty reply is parsed
 * into BackPackGiftBean items for the adapter; otherwise the list is swapped for the empty view.
 */
package com.alraro.main.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.activity.BaseActivity
import com.alraro.live.bean.BackPackGiftBean
import com.alraro.support.ApiCallback
import com.alraro.support.BackpackGiftAdapter
import com.alraro.support.IdRes
import com.alraro.support.JsonListParser
import com.alraro.support.LayoutRes
import com.alraro.support.LiveApi
import com.alraro.support.StringIds2
import java.util.Arrays

/**
 * 我的背包
 */
class MyBackpackActivity : BaseActivity() {

    /**
     * Both views are assigned in initData before the request is made, so the callback can use
     * them.
     */
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mEmptyView: View // 空布局
    private val adapter: BackpackGiftAdapter by lazy { BackpackGiftAdapter() }

    override fun getLayoutId(): Int {
        return LayoutRes.activityMyBackpack
    }

    companion object a {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, MyBackpackActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        setTitle(getString(StringIds2.myBackpack))
        mEmptyView = findViewById<View>(IdRes.emptyView)
        mRecyclerView = findViewById<RecyclerView>(IdRes.recyclerView)
        // The adapter is attached before the request, so the callback only needs to fill it.
        mRecyclerView.adapter = adapter
        LiveApi.getBackpackGifts(0, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
                // A nonzero code, null data or an empty array all hide the list and show the empty
                // view instead.
                if (code == 0 && data != null && data.isNotEmpty()) {
                    // the entries are joined into one JSON array string before parsing
                    val list = JsonListParser.parseList(Arrays.toString(data), BackPackGiftBean::class.java)
                    adapter.setList(list)
                } else {
                    mRecyclerView.visibility = View.GONE
                    mEmptyView.visibility = View.VISIBLE
                }
            }
        })
    }

}
