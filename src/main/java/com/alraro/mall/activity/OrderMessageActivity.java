/*
 * Builds its whole view in code during initData: a title bar with a back text, and a scrolling
 * list under it. It then asks ImManager for the goodsorder_admin messages and renders them in
 * show, which runs as the load's callback. show clears the list first, so a repeated callback
 * redraws the rows instead of adding to them.
 */
package com.alraro.mall.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.im.bean.ImMessageBean;
import com.alraro.main.R;
import com.alraro.support.DensityUtil;
import com.alraro.support.ImManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The order notices that ChatActivity opens for its goodsorder_admin conversation: that
 * conversation's messages as the server keeps them (ImManager, oldest first), each with its time.
 * Reading them marks them read.
 */
public class OrderMessageActivity extends BaseActivity {

    /**
     * Passed to ImManager.loadMessages as the id of the conversation to read.
     */
    private static final String ORDER_ADMIN = "goodsorder_admin";

    /**
     * Holds the rows that show rebuilds. It is set in initData before the load starts, so show
     * never sees it null.
     */
    private LinearLayout list;

    @Override
    protected void initData() {
        // 12dp converted to pixels, used as padding around the back text and each message.
        int pad = DensityUtil.dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText(R.string.order_messages_back);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> finish());
        titleBar.addView(back);
        TextView title = new TextView(this);
        title.setText(R.string.order_messages_title);
        title.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 gives the title all the room the back text leaves, and its
        // text is centred in that room.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titleBar);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // A height of 0 with weight 1 makes the scroll view fill all the space under the title
        // bar.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        ImManager.getInstance().loadMessages(ORDER_ADMIN, this::show);
    }

    private void show(List<ImMessageBean> messages) {
        // The callback can arrive after the screen has closed; returning here keeps it from
        // building views for a finished activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        list.removeAllViews();
        int pad = DensityUtil.dp(12);
        // An empty result shows a single centred notice row instead of message rows.
        if (messages.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.order_messages_empty);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(pad, pad, pad, pad);
            list.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        // One formatter per call, in the device locale; new Date(long) reads getTime as
        // milliseconds since the epoch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        for (ImMessageBean message : messages) {
            TextView time = new TextView(this);
            time.setText(format.format(new Date(message.getTime())));
            time.setTextColor(Color.GRAY);
            time.setPadding(pad, pad, pad, 0);
            list.addView(time);
            TextView content = new TextView(this);
            content.setText(message.getContent());
            // Only 4dp above the content keeps it close to its time line, and the full 12dp below
            // it separates messages.
            content.setPadding(pad, DensityUtil.dp(4), pad, pad);
            list.addView(content);
        }
    }
}
