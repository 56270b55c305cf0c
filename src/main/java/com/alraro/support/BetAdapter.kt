package com.alraro.support

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alraro.main.bean.MyBetItem

/**
 * Rows of the bet records page: game, play, multiple, amount and time, with the same column
 * weights as BettingFragment's header (1.2, 1.2, 1.0, 1.2, 1.5).
 */
class BetAdapter(private val context: Context) : RecyclerView.Adapter<BetAdapter.Holder>() {

    private val items = mutableListOf<MyBetItem>()
    private var rowHeightDp = 70
    private var itemPaddingDp = 7
    private var maxLines = 1

    class Holder(row: LinearLayout, val cells: List<TextView>) : RecyclerView.ViewHolder(row)

    fun configure(rowHeight: Int, itemPadding: Int, maxLines: Int) {
        rowHeightDp = rowHeight
        itemPaddingDp = itemPadding
        this.maxLines = maxLines
        notifyDataSetChanged()
    }

    /** Shows a copy of the given list, so later changes to it do not reach the adapter. */
    fun submit(list: List<MyBetItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ktx.dp(rowHeightDp))
        }
        val cells = listOf(1.2f, 1.2f, 1.0f, 1.2f, 1.5f).map { weight ->
            TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 12f
                setMaxLines(this@BetAdapter.maxLines)
                ellipsize = TextUtils.TruncateAt.END
                setPadding(ktx.dp(itemPaddingDp), 0, ktx.dp(itemPaddingDp), 0)
                row.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight))
            }
        }
        return Holder(row, cells)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val values = listOf(
            item.gameName.ifEmpty { item.gameCode },
            item.playName.ifEmpty { item.gamePlayType },
            item.multiCount.toString(),
            item.betAmount.toString(),
            item.betTime
        )
        holder.cells.forEachIndexed { index, cell -> cell.text = values[index] }
    }

    override fun getItemCount(): Int = items.size
}
