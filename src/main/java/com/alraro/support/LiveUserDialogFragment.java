/*
 * Builds the card's dialog in code from the argument bundle: an avatar loaded with Glide, the name
 * and a line with both levels. It has two buttons. "关注" passes toUid to CommonHttpApi.setAttention
 * with no callback. "主页" opens that user's home page through the LiveActivity handed in by
 * setLiveActivity. Callers set the arguments and the activity first, then show the card with P.
 */
package com.alraro.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alraro.live.activity.LiveActivity;
import com.bumptech.glide.Glide;

/**
 * A user's card in a live room, from what the room already knows (name, avatar, consumption and
 * anchor levels in the arguments): follow the user, or open the user's home page.
 */
public class LiveUserDialogFragment extends DialogFragment {

    /**
     * Stays null unless setLiveActivity is called, and then the home-page button only closes the
     * dialog.
     */
    private LiveActivity liveActivity;

    public void setLiveActivity(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no bundle was set, so the caller must
        // attach one, with toUid and the prefill keys, before showing the card.
        Bundle args = requireArguments();
        final String toUid = args.getString("toUid");
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtil.dp2px(16);
        root.setPadding(pad, pad, pad, pad);
        ImageView avatar = new ImageView(requireContext());
        root.addView(avatar, new LinearLayout.LayoutParams(DensityUtil.dp2px(64), DensityUtil.dp2px(64)));
        Glide.with(this).load(args.getString("prefill_avatar")).into(avatar);
        TextView name = new TextView(requireContext());
        name.setText(args.getString("prefill_name"));
        root.addView(name);
        TextView levels = new TextView(requireContext());
        // Bundle.getInt gives 0 for a missing key, so an absent level shows as 0 rather than
        // failing.
        levels.setText("等级 " + args.getInt("prefill_level") + "  主播等级 " + args.getInt("prefill_anchor_level"));
        root.addView(levels);
        return new AlertDialog.Builder(requireContext())
                .setView(root)
                .setPositiveButton("关注", (d, which) -> CommonHttpApi.setAttention(toUid, null))
                .setNeutralButton("主页", (d, which) -> {
                    // Without an activity there is nothing to launch from, so the tap does nothing
                    // beyond closing the dialog.
                    if (liveActivity != null) {
                        ActivityLauncher.openUserHome(liveActivity, toUid);
                    }
                })
                .create();
    }

    /** Shows the card under the tag. */
    public void P(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
