package com.alraro.support

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.BettingRecordBean

/** The bet records list: one row per bet, the period and play above the pick, stake and state. */
class BettingRecordAdapter : ListAdapter<BettingRecordBean, BettingRecordAdapter.Holder>(DIFF) {

    class Holder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val title: TextView = TextView(root.context)
        val detail: TextView = TextView(root.context)

        init {
            root.addView(title)
            root.addView(detail)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_VERTICAL
        val pad = DensityUtil.dp(12)
        root.setPadding(pad, pad, pad, pad)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(root)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = getItem(position)
        holder.title.text = "${bean.expect}  ${bean.wanfaname}"
        holder.detail.text = "${bean.name}  ${bean.money} x ${bean.peilv}  ${bean.status}  ${bean.addtime}"
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<BettingRecordBean>() {
            override fun areItemsTheSame(oldItem: BettingRecordBean, newItem: BettingRecordBean) = oldItem === newItem

            override fun areContentsTheSame(oldItem: BettingRecordBean, newItem: BettingRecordBean) = oldItem == newItem
        }
    }
}
