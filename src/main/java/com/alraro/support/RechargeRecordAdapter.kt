package com.alraro.support

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.RechargeRecordBean
import com.alraro.main.R

/**
 * The recharge records (RechargeRecordActivity): coins bought (and given), the time and the money paid, one row
 * per record.
 */
class RechargeRecordAdapter : BaseRecyclerAdapter<RechargeRecordBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecordViewHolder(inflater.inflate(R.layout.item_recharge_record, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordViewHolder).bind(items[position])
    }

    private class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coin: TextView = itemView.findViewById(R.id.record_coin)
        private val time: TextView = itemView.findViewById(R.id.record_time)
        private val money: TextView = itemView.findViewById(R.id.record_money)

        fun bind(bean: RechargeRecordBean) {
            coin.text = if (bean.coin_give.isEmpty() || bean.coin_give == "0") bean.coin else "${bean.coin} + ${bean.coin_give}"
            time.text = bean.addtime
            money.text = bean.money
        }
    }
}
