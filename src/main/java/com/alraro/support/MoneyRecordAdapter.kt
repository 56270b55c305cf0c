package com.alraro.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.MoneyRecordBean
import com.alraro.main.R

/** Rows of the money record list: each shows the record's action and its coin amount. */
class MoneyRecordAdapter : RecyclerView.Adapter<MoneyRecordAdapter.Holder>() {
    private val items = ArrayList<MoneyRecordBean>()

    /** Page 1: the rows become exactly the list. */
    fun replaceData(list: List<MoneyRecordBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Later pages: the list is added after the rows already shown. */
    fun appendData(list: List<MoneyRecordBean>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_money_record, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.action.text = bean.action
        holder.coin.text = bean.totalcoin
    }

    override fun getItemCount(): Int = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val action: TextView = view.findViewById(R.id.tv_action)
        val coin: TextView = view.findViewById(R.id.tv_coin)
    }
}
