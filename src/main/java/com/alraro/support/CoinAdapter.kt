/*
 * Shows each coin's text in a badge cell that roundBadge builds, and hands a tapped coin with its
 * current position to one optional listener. Until a listener is set, taps do nothing.
 */
package com.alraro.support

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.Coinimg

/** The in-room bet dialog's stake coins in one row; a tap hands the coin to the item listener. */
class CoinAdapter(private val coins: List<Coinimg>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(item: Any, position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.useHorizontalRowIfNone()
    }

    /**
     * onBindViewHolder casts itemView to TextView, so whatever roundBadge returns must keep a
     * TextView as its item view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        roundBadge(parent, 44, 0xFF8B5A00.toInt(), 0xFFFFD54F.toInt(), 8)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coin = coins[position]
        (holder.itemView as TextView).text = coin.coin
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, so a moved
            // item reports its current index. NO_POSITION, for a removed or not yet laid-out item,
            // sends nothing.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener?.onItemClick(coins[index], index)
        }
    }

    override fun getItemCount(): Int = coins.size
}
