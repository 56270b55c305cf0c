package com.alraro.support

/** The last draw's numbers in the in-room bet dialog, each in a round badge; replaced by setData. */
class NumberAdapter : LotteryNumberAdapter(emptyList()) {

    fun setData(list: List<String>) {
        numbers.clear()
        numbers.addAll(list)
        notifyDataSetChanged()
    }
}
