/*
 * Looks up each view of the inflated fragment_betting layout once, at construction, and exposes it
 * as a typed property. inflate is the only way to build one, and it passes the given parent and
 * attach flag straight to LayoutInflater.
 */
package com.alraro.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alraro.main.R

/** Binding for fragment_betting (the bet records page of BettingFragment). */
class BettingBinding private constructor(override val root: View) : BindingRoot {
    /**
     * Property initializers run in declaration order inside the constructor, after root is set. If
     * an id is missing, findViewById returns null and the non-null property type makes
     * construction throw.
     */
    val btnBack: View = root.findViewById(R.id.btn_back)
    val cardHeader: CardView = root.findViewById(R.id.card_header)
    val headerContainer: LinearLayout = root.findViewById(R.id.header_container)
    val headerColumn1: LinearLayout = root.findViewById(R.id.header_column1)
    val headerColumn2: LinearLayout = root.findViewById(R.id.header_column2)
    val headerColumn3: LinearLayout = root.findViewById(R.id.header_column3)
    val headerColumn4: LinearLayout = root.findViewById(R.id.header_column4)
    val headerColumn5: LinearLayout = root.findViewById(R.id.header_column5)
    val headerName: TextView = root.findViewById(R.id.header_name)
    val headerPlay: TextView = root.findViewById(R.id.header_play)
    val headerMultiple: TextView = root.findViewById(R.id.header_multiple)
    val headerMoney: TextView = root.findViewById(R.id.header_money)
    val headerTime: TextView = root.findViewById(R.id.header_time)
    val listCard: CardView = root.findViewById(R.id.list_card)
    val refreshList: RefreshListView = root.findViewById(R.id.refresh_list)

    companion object {
        // parent may be null; the layout is then inflated without layout params from a parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BettingBinding =
            BettingBinding(inflater.inflate(R.layout.fragment_betting, parent, attachToParent))
    }
}
