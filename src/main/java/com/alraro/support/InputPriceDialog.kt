package com.alraro.support

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.fragment.app.DialogFragment

/**
 * Asks for a new unit price for one bet: a whole number above zero is passed to onConfirm;
 * anything else keeps the dialog's caller unchanged and shows a toast.
 */
class InputPriceDialog(private val onConfirm: (String) -> Unit) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = "请输入单注金额"
        }
        return AlertDialog.Builder(requireContext())
            .setTitle("修改单价")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val price = input.text.toString().trim()
                if ((price.toIntOrNull() ?: 0) > 0) {
                    onConfirm(price)
                } else {
                    ToastUtil.show("请输入正确的金额")
                }
            }
            .create()
    }
}
