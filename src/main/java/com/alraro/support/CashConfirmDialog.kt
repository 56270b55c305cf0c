package com.alraro.support

import android.app.AlertDialog
import android.content.Context

/** Asks whether to cancel a pending withdrawal of this amount; a yes runs onCancelConfirmed. */
class CashConfirmDialog(
    private val context: Context,
    private val money: String,
    private val onCancelConfirmed: () -> Unit
) {

    fun show() {
        AlertDialog.Builder(context)
            .setMessage("确定撤销提现 $money ？")
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onCancelConfirmed()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
