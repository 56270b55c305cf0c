/*
 * Shows bet items as padded rounded text cells, and a tap toggles the item's isChecked, redraws
 * that cell and calls onCheckedChange. The items list is the only state: setData replaces its
 * contents, and currentList exposes it as it is, so callers read the checked flags straight from
 * the objects.
 */
package com.alraro.support

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alraro.common.bean.Wanfa

/**
 * One play group's bet items (name and odds); a tap toggles the item's isChecked, and the checked
 * items of [currentList] are what the dialog bets on.
 */
class GameClassifyAdapter(list: List<Wanfa>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is a copy, but it holds the same Wanfa objects, so a toggle also changes the
     * caller's objects.
     */
    private val items = ArrayList<Wanfa>(list)

    val currentList: List<Wanfa>
        get() = items

    /** Called after a tap changed an item's isChecked. */
    var onCheckedChange: (() -> Unit)? = null

    fun setData(list: List<Wanfa>) {
        // The list is cleared before the copy, so passing currentList itself would leave it empty;
        // GameTzFragment.refresh passes a new ArrayList, which keeps its items.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        val pad = DensityUtil.dp(6)
        text.setPadding(pad, pad, pad, pad)
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2)
        text.layoutParams = params
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = holder.itemView as TextView
        text.text = item.name + "\n" + item.peilv
        text.isSelected = item.isChecked
        text.setTextColor(if (item.isChecked) 0xFFFFFFFF.toInt() else 0xFF333333.toInt())
        text.background = GradientDrawable().apply {
            cornerRadius = DensityUtil.dp(6).toFloat()
            setColor(if (item.isChecked) 0xFFFF3366.toInt() else 0xFFF2F2F2.toInt())
        }
        text.setOnClickListener {
            // The position is read at tap time because the bound position can go stale;
            // NO_POSITION during a pending update drops the tap.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                items[index].isChecked = !items[index].isChecked
                notifyItemChanged(index)
                onCheckedChange?.invoke()
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
