package com.alraro.support

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The numbers of a draw, each in a round badge. */
open class LotteryNumberAdapter(numbers: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val numbers = ArrayList(numbers)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // ActivityGameTz's row has no layout manager of its own.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = DensityUtil.dp(28)
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        text.setTextColor(0xFFFFFFFF.toInt())
        text.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFFF3366.toInt())
        }
        val params = RecyclerView.LayoutParams(size, size)
        params.marginEnd = DensityUtil.dp(4)
        text.layoutParams = params
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = numbers[position]
    }

    override fun getItemCount(): Int = numbers.size
}
