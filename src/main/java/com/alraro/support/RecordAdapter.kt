/*
 * Lists withdrawal records in rows built in code: a black line with the amount and a status word,
 * and a grey line with the account and time. The rows come from an internal list that replaceData
 * swaps whole and appendData extends for paging, and each call sends the matching RecyclerView
 * notification. A tap passes the bound record to onItemClick.
 */
package com.alraro.support

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alraro.main.bean.CashRecordBean

/**
 * The withdrawal records, one row each (amount, account, time, state); a tap on a row hands its record to
 * onItemClick. onBackClick is the screen's back action, kept for the screen's title bar.
 */
class RecordAdapter(
    private val onBackClick: () -> Unit,
    private val onItemClick: (CashRecordBean) -> Unit
) : RecyclerView.Adapter<RecordAdapter.Holder>() {

    private val records = ArrayList<CashRecordBean>()

    fun replaceData(list: List<CashRecordBean>) {
        records.clear()
        records.addAll(list)
        // A full swap can change every row, so the whole data set is reported as changed.
        notifyDataSetChanged()
    }

    fun appendData(list: List<CashRecordBean>) {
        // The old size is the index of the first new row: with 20 rows and 10 appended, rows 20 to
        // 29 are reported as inserted.
        val start = records.size
        records.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context).apply { setTextColor(Color.BLACK) }
        val detail = TextView(context).apply { setTextColor(Color.GRAY) }
        row.addView(title)
        row.addView(detail)
        return Holder(row, title, detail)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = records[position]
        // A status code outside 0 to 3 gives an empty word, which leaves only the amount and
        // spacing.
        holder.title.text = "${record.money}  ${statusText(record.status)}"
        holder.detail.text = "${record.account}  ${record.addtime}"
        // The listener captures this position's record and is set again on every bind, so a
        // recycled row reports the record it shows now.
        holder.itemView.setOnClickListener { onItemClick(record) }
    }

    /** 0 under review, 1 paid, 2 refused, 3 cancelled. */
    private fun statusText(status: Int): String = when (status) {
        0 -> "审核中"
        1 -> "成功"
        2 -> "失败"
        3 -> "已撤销"
        else -> ""
    }

    class Holder(itemView: View, val title: TextView, val detail: TextView) : RecyclerView.ViewHolder(itemView)
}
