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
        recyclerView.useHorizontalRowIfNone()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        roundBadge(parent, 28, 0xFFFFFFFF.toInt(), 0xFFFF3366.toInt(), 4)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = numbers[position]
    }

    override fun getItemCount(): Int = numbers.size
}

/** Gives a row of badges that has no layout manager of its own a horizontal one. */
internal fun RecyclerView.useHorizontalRowIfNone() {
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}

/** A round badge of sizeDp with its text centred, gapDp before the next one in its row. */
internal fun roundBadge(parent: ViewGroup, sizeDp: Int, textColor: Int, fill: Int, gapDp: Int): RecyclerView.ViewHolder {
    val size = DensityUtil.dp(sizeDp)
    val text = TextView(parent.context)
    text.gravity = Gravity.CENTER
    text.setTextColor(textColor)
    text.background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(fill)
    }
    val params = RecyclerView.LayoutParams(size, size)
    params.marginEnd = DensityUtil.dp(gapDp)
    text.layoutParams = params
    return object : RecyclerView.ViewHolder(text) {}
}
