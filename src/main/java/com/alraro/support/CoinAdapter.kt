package com.alraro.support

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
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
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = DensityUtil.dp(44)
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        text.setTextColor(0xFF8B5A00.toInt())
        text.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFFFD54F.toInt())
        }
        val params = RecyclerView.LayoutParams(size, size)
        params.marginEnd = DensityUtil.dp(8)
        text.layoutParams = params
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coin = coins[position]
        (holder.itemView as TextView).text = coin.coin
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener?.onItemClick(coins[index], index)
        }
    }

    override fun getItemCount(): Int = coins.size
}
