/*
 * Builds an AlertDialog with an info line and a numeric field prefilled with the current unit
 * price. It reports the resulting price to the hosting ActivityGameTz from onDismiss. The positive
 * button only updates price, and onDismiss runs on every close, so confirm, cancel and back all
 * report a value.
 */
package com.alraro.support

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alraro.main.activity.ActivityGameTz

/**
 * ActivityGameTz's stake input: the unit price per selected item, with the count and balance for
 * reference. Confirming or closing hands the price back (updatePriceInputs), which shows the bet
 * bar again.
 */
class InputDialogFragment(
    private val selectedCount: Int,
    private val unitPrice: Int,
    private val balance: String,
) : DialogFragment() {

    /**
     * Starts at unitPrice, so cancelling reports the price unchanged.
     */
    private var price = unitPrice

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val pad = DensityUtil.dp(16)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(pad, pad, pad, 0)
        val info = TextView(context)
        info.text = "已选 $selectedCount 注    余额 $balance"
        layout.addView(info)
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.gravity = Gravity.CENTER
        input.hint = "单注金额"
        // A zero or negative price leaves the field empty, so the hint shows instead.
        if (unitPrice > 0) input.setText(unitPrice.toString())
        layout.addView(input)
        // On confirm, empty or unreadable text falls back to unitPrice: with unitPrice 10, typing
        // 25 gives 25 and an empty field gives 10.
        return AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton("确定") { _, _ ->
                price = input.text.toString().trim().toIntOrNull() ?: unitPrice
            }
            .setNegativeButton("取消", null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? ActivityGameTz)?.updatePriceInputs(price)
    }
}
