/*
 * Builds each multiple chip in code as a padded TextView and keeps one selected position. A tap
 * moves the red highlight from the old chip to the new one, then reports the Beishu and its
 * position to the listener, if one is set.
 */
package com.alraro.support

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.Beishu

/**
 * The bet multiples of the live-room bet slip, one chip each ("1倍", "2倍" …). A tap marks the
 * chip selected and passes the Beishu and its position to the listener.
 */
class BeishuAdapter(private val items: List<Beishu>) : RecyclerView.Adapter<BeishuAdapter.Holder>() {

    private var listener: GameItemContext? = null
    /**
     * Starts at 0, so the first chip shows as selected before any tap; with an empty list no chip
     * is highlighted.
     */
    private var selectedPosition = 0

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: GameItemContext) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 13f
            setPadding(ktx.dp(12), ktx.dp(6), ktx.dp(12), ktx.dp(6))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val selected = position == selectedPosition
        holder.text.text = item.value + "倍"
        holder.text.setTextColor(if (selected) Color.WHITE else Color.parseColor("#666666"))
        holder.text.setBackgroundColor(if (selected) Color.parseColor("#F44336") else Color.parseColor("#F2F2F2"))
        holder.text.setOnClickListener {
            // The position is read when the tap happens, since the position captured at bind time
            // can be stale; NO_POSITION means the row is leaving, so the tap is ignored.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = current
            // Both rows are rebound so only one chip stays red; for example, tapping position 2
            // while 0 is selected redraws chip 0 grey and chip 2 red.
            notifyItemChanged(previous)
            notifyItemChanged(current)
            listener?.onItemClick(items[current], current)
        }
    }

    override fun getItemCount(): Int = items.size
}
