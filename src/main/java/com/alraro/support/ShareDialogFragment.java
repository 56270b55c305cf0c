/*
 * Shows a list dialog of five platform names with a Cancel button. A tap passes the tapped name to
 * the listener given through setShareListener. The listener is a plain field, not saved with the
 * fragment's state, so it must be set on the instance that is showing.
 */
package com.alraro.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

/** Lets the user pick where to share; the pick goes to the listener. */
public class ShareDialogFragment extends DialogFragment {

    /** Told which platform (its ShareSDK name) was picked; ignores it unless overridden. */
    public interface ShareListener {
        default void onShareClick(String platform) {
        }
    }

    /**
     * The dialog shows these names in this order, and the click index indexes straight back into
     * this array, so both must stay the same array.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, QZone.NAME, Facebook.NAME, Twitter.NAME};

    private ShareListener listener;

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("分享到")
                .setItems(PLATFORMS, (d, which) -> {
                    // With no listener set, a tap only closes the dialog.
                    if (listener != null) {
                        listener.onShareClick(PLATFORMS[which]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
