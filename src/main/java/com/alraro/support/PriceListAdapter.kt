/*
 * Shows each Coinimg's coin text in a padded, centred TextView built in code, and remembers one
 * picked position. A tap moves the highlight by redrawing the old row and the new row, then passes
 * the tapped item to onPick.
 */
package com.alraro.support

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.Coinimg

/** The stake amounts to pick from; the picked one is marked and handed to onPick. */
class PriceListAdapter(private val onPick: (Coinimg) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Coinimg>()
    private var picked = RecyclerView.NO_POSITION

    fun setData(list: List<Coinimg>) {
        items.clear()
        items.addAll(list)
        // New data clears the pick, because the old position may not exist in the new list or may
        // point at a different amount.
        picked = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // ActivityGameTz's row has no layout manager of its own.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        val pad = DensityUtil.dp(8)
        text.setPadding(pad, pad, pad, pad)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        text.text = items[position].coin
        // Binding reads picked, so notifyItemChanged on a position is enough to redraw its
        // highlight. The value 0 clears a highlight left on a recycled view.
        text.setBackgroundColor(if (position == picked) 0xFFFFE0E6.toInt() else 0)
        text.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, because rows
            // may have moved since then. NO_POSITION means the row is leaving the list, and the
            // tap is ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                val old = picked
                picked = index
                if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
                notifyItemChanged(index)
                onPick(items[index])
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
