package com.alraro.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.MoneyRecordBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Arrays

/** The balance changes of the logged-in user (the money record list, first page), shown in BalanceRecordActivity. */
class BalanceRecordFragment : Fragment() {
    private val adapter = MoneyRecordAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonHttpApi.getMoneyRecord(1, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (code == 0 && info != null && info.isNotEmpty()) {
                    val type = object : TypeToken<List<MoneyRecordBean>>() {}.type
                    adapter.replaceData(Gson().fromJson<List<MoneyRecordBean>>(Arrays.toString(info), type))
                }
            }
        })
    }

    override fun onDestroyView() {
        CommonHttpApi.cancelRequest("MONEY_RECORD")
        super.onDestroyView()
    }
}
