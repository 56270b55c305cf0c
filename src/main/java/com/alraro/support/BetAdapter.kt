package com.alraro.support

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.TzBean
import com.alraro.main.bean.MyBetItem

/**
 * Bet rows, in one of two uses:
 * - the live-room bet slip (BetAdapter(onDelete, onEditPrice)): one TzBean per row through
 *   submitList/currentList, with a delete button and a price the user taps to change;
 * - the bet records page (BetAdapter(context)): MyBetItem rows given to submit, showing game,
 *   play, multiple, amount and time with the header's column weights (1.2, 1.2, 1.0, 1.2, 1.5).
 */
class BetAdapter private constructor(
    private val onDelete: ((TzBean) -> Unit)?,
    private val onEditPrice: ((Int) -> Unit)?,
    private val recordsContext: Context?,
) : ListAdapter<TzBean, BetAdapter.Holder>(TzBeanDiff) {

    constructor(onDelete: (TzBean) -> Unit, onEditPrice: (Int) -> Unit) : this(onDelete, onEditPrice, null)

    constructor(context: Context) : this(null, null, context)

    private val records = mutableListOf<MyBetItem>()
    private var rowHeightDp = 70
    private var itemPaddingDp = 7
    private var maxLines = 1

    class Holder(row: LinearLayout, val cells: List<TextView>) : RecyclerView.ViewHolder(row)

    private object TzBeanDiff : DiffUtil.ItemCallback<TzBean>() {
        override fun areItemsTheSame(oldItem: TzBean, newItem: TzBean): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: TzBean, newItem: TzBean): Boolean = oldItem == newItem
    }

    fun configure(rowHeight: Int, itemPadding: Int, maxLines: Int) {
        rowHeightDp = rowHeight
        itemPaddingDp = itemPadding
        this.maxLines = maxLines
        notifyDataSetChanged()
    }

    /** Shows a copy of the given records, so later changes to the list do not reach the adapter. */
    fun submit(list: List<MyBetItem>) {
        records.clear()
        records.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (recordsContext != null) records.size else super.getItemCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = recordsContext ?: parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val weights = if (recordsContext != null) listOf(1.2f, 1.2f, 1.0f, 1.2f, 1.5f) else listOf(1.5f, 1.0f, 1.0f, 0.6f)
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (recordsContext != null) ktx.dp(rowHeightDp) else ktx.dp(44)
        )
        val cells = weights.map { weight ->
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
        if (recordsContext != null) {
            val item = records[position]
            val values = listOf(
                item.gameName.ifEmpty { item.gameCode },
                item.playName.ifEmpty { item.gamePlayType },
                item.multiCount.toString(),
                item.betAmount.toString(),
                item.betTime
            )
            holder.cells.forEachIndexed { index, cell -> cell.text = values[index] }
            return
        }
        // Slip row: play and pick, odds, the unit price (tap to change) and a delete button.
        val bean = getItem(position)
        holder.cells[0].text = bean.gameName + " " + bean.gamePlay + " " + bean.gameResult
        holder.cells[1].text = "@" + bean.gamePeiLv
        holder.cells[2].text = bean.bettingPrice
        holder.cells[2].setTextColor(Color.parseColor("#F44336"))
        holder.cells[2].setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onEditPrice?.invoke(current)
        }
        holder.cells[3].text = "删除"
        holder.cells[3].setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onDelete?.invoke(getItem(current))
        }
    }
}
