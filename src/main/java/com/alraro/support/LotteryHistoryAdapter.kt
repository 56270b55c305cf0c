/*
 * Holds its own list of draw results. setData replaces the list and redraws everything, and
 * addData appends a page and notifies only the new rows. Each row is a vertical LinearLayout built
 * in code with two TextViews: the period and open time, then the drawn numbers.
 */
package com.alraro.support

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.LotteryResultBean

/** The draw history list: one row per draw, the period and draw time above the drawn numbers. */
class LotteryHistoryAdapter : RecyclerView.Adapter<LotteryHistoryAdapter.Holder>() {

    /**
     * The adapter's own copy: setData and addData copy the given lists into it, so later changes
     * to a caller's list do not reach the rows.
     */
    private val items = ArrayList<LotteryResultBean>()

    class Holder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val title: TextView = TextView(root.context)
        val numbers: TextView = TextView(root.context)

        init {
            root.addView(title)
            root.addView(numbers)
        }
    }

    /** Replaces the list. */
    fun setData(list: List<LotteryResultBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends a page. */
    fun addData(list: List<LotteryResultBean>) {
        // The old size is where the appended rows begin. For example, with 20 rows and a page of
        // 10, rows 20 to 29 are reported as inserted.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.VERTICAL
        val pad = DensityUtil.dp(12)
        root.setPadding(pad, pad, pad, pad)
        // Full width and wrapped height, so each draw takes one line of the list.
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(root)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.title.text = "${bean.expect}  ${bean.opentime}"
        // The comma-separated code is shown spaced out, for example "3,5,8" becomes "3  5  8".
        holder.numbers.text = bean.opencode.split(",").joinToString("  ")
    }
}
