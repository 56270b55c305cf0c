package com.alraro.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alraro.common.bean.Wanfa
import com.alraro.live.activity.BettingRecordActivity
import com.alraro.main.activity.ActivityGameTz

/**
 * One play group of ActivityGameTz: its bet items in a grid of four; every tap hands the checked
 * items to the activity (setSelectedItems), which prices and places the bet.
 */
class GameTzFragment : Fragment() {

    private lateinit var adapter: GameClassifyAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val items = JSON.parseArray(requireArguments().getString(ARG_ITEMS), Wanfa::class.java) ?: emptyList()
        adapter = GameClassifyAdapter(items)
        adapter.onCheckedChange = { reportSelection() }
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 4)
        list.adapter = adapter
        return list
    }

    override fun onResume() {
        super.onResume()
        // The activity's selection follows the page on screen.
        reportSelection()
    }

    /** Clears this page's picks (the refresh button). */
    fun refresh() {
        val items = adapter.currentList
        items.forEach { it.isChecked = false }
        adapter.setData(ArrayList(items))
        reportSelection()
    }

    /** Opens the user's bet records for this page's lottery (the records button). */
    fun refreshRecords() {
        val code = adapter.currentList.firstOrNull()?.caipiao_id
        val biaoshi = requireActivity().intent.getStringExtra("game_biao_shi") ?: code.orEmpty()
        BettingRecordActivity.launch(requireContext(), biaoshi)
    }

    private fun reportSelection() {
        val host = activity as? ActivityGameTz ?: return
        host.setSelectedItems(adapter.currentList.filterTo(ArrayList()) { it.isChecked })
    }

    companion object {
        private const val ARG_ITEMS = "items"

        fun newInstance(items: List<Wanfa>): GameTzFragment {
            val fragment = GameTzFragment()
            fragment.arguments = Bundle().apply { putString(ARG_ITEMS, JSON.toJSONString(items)) }
            return fragment
        }
    }
}
