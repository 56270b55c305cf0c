package com.alraro.support

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Tells a viewer that the content is for members and offers the member center. At most one is
 * shown at a time; the optional action runs when it closes.
 */
class PaywallDialog : DialogFragment() {

    private var onDismissAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setTitle("开通会员")
            .setMessage("该内容为会员专享，开通会员后可继续观看")
            .setPositiveButton("去开通") { _, _ ->
                val intent = Intent()
                intent.setClassName(context.packageName, "com.alraro.main.activity.MemberCenterActivity")
                context.startActivity(intent)
            }
            .setNegativeButton("取消", null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val action = onDismissAction
        onDismissAction = null
        action?.invoke()
    }

    companion object Dialogs {
        private const val TAG = "PaywallDialog"

        /** Nothing is shown after the host saved its state or while one is already showing. */
        @JvmStatic
        @JvmOverloads
        fun showDialog(fm: FragmentManager, onDismiss: (() -> Unit)? = null) {
            if (fm.isStateSaved || fm.findFragmentByTag(TAG) != null) return
            val dialog = PaywallDialog()
            dialog.onDismissAction = onDismiss
            dialog.show(fm, TAG)
        }

        @JvmStatic
        fun show(fm: FragmentManager) = showDialog(fm)

        /** From a context that is not a FragmentActivity nothing is shown. */
        @JvmStatic
        fun show(context: Context) {
            val activity = context as? FragmentActivity ?: return
            showDialog(activity.supportFragmentManager)
        }
    }
}
