package com.alraro.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alraro.common.bean.Wanfa

/** ActivityGameTz's pages: one GameTzFragment per play group, in the order of [wanfa]. */
class TabPagerAdapter(
    activity: FragmentActivity,
    private val count: Int,
    private val wanfa: List<List<Wanfa>>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment = GameTzFragment.newInstance(wanfa[position])
}
