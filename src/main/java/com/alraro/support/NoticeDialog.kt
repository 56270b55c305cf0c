package com.alraro.support

import android.app.AlertDialog
import android.content.Context

/** A notice: its title and text with one button that closes it. */
class NoticeDialog(context: Context, title: String, content: String) {
    private val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton("知道了", null)
        .create()

    fun show() = dialog.show()
}
