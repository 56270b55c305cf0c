/*
 * Bottom-sheet dialog for a live anchor that lists goods for sale, loaded page by page for the
 * liveUid passed in the arguments, with the total count shown above the list. Tapping a good hands
 * it to the hosting LiveAnchorActivity and closes the dialog. The header button opens a two-choice
 * menu that calls setSale or cancelSale on the same activity. The count is set from each parsed
 * response and lowered through decrementCount, and onDestroy drops the context, detaches the
 * adapter listener and cancels the shop requests.
 */
package com.alraro.support;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.GoodsBean;
import com.alraro.common.custom.CommonRefreshView;
import com.alraro.live.activity.LiveAnchorActivity;

import java.util.List;

public class GoodsSaleDialog extends BaseDialogFragment implements View.OnClickListener, GoodsAdapter.Listener {

    private CommonRefreshView refreshView;
    private TextView countView;
    private GoodsAdapter helper;
    private String liveUid;
    /**
     * Holds the total from the last parsed response's "nums" field, so decrementCount can lower it
     * without a reload.
     */
    private int count;

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getStyle() {
        return LayoutIds.d;
    }

    @Override
    protected int getLayoutResId() {
        return ItemLayoutIds.P;
    }

    @Override
    protected void configureWindow(Window w) {
        w.setWindowAnimations(LayoutIds.b);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog spans the full width, stands a fixed 320 dp high and is pinned to the bottom
        // edge, with its own enter and exit animations.
        lp.height = DensityUtil.dp2px(320);
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // liveUid is read before the list is set up because loadPage sends it with every page
            // request; without arguments it stays null.
            liveUid = args.getString("liveUid");
        }
        countView = (TextView) findViewById(ResourceIds2.resJs);
        findViewById(ResourceIds2.resN).setOnClickListener(this);
        refreshView = (CommonRefreshView) findViewById(ResourceIds2.resIw);
        refreshView.setEmptyLayoutId(ItemLayoutIds.eb);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.RefreshDataHelper() {
            @Override
            public List parseItems(String[] info) {
                // The first response string is a JSON object whose "nums" gives the count and
                // whose "list" holds the goods array.
                JSONObject obj = JSON.parseObject(info[0]);
                count = obj.getIntValue("nums");
                countView.setText(StringUtil.concat(ResourceUtil.getString(ResourceIds.P), " ", String.valueOf(count)));

                return JSON.parseArray(obj.getString("list"), GoodsBean.class);
            }

            @Override
            public void loadPage(int p, ApiCallback c) {
                LiveApi.getSaleGoods(p, liveUid, c);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                if (helper == null) {
                    helper = new GoodsAdapter(context);
                    helper.setListener(GoodsSaleDialog.this);
                }
                return helper;
            }

                public void onRefreshStart() {

            }

                public void onRefreshed(List goodsBeans, int reqCode) {

            }

                public void onPageLoaded(List goodsBeans, int reqCode) {

            }

                public void onEmpty() {

            }
        });
        // The first page loads right away, once the helper is in place.
        refreshView.reload();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds2.resN && context != null) {
            DialogUtil.showItemDialog(context, new Integer[]{ResourceIds.fr, ResourceIds.fs}, new DialogUtil.OnItemSelectListener() {
                @Override
                public void onItemSelected(String item, int position) {
                    if (position == ResourceIds.fs) {
                        ((LiveAnchorActivity) context).setSale();
                        GoodsSaleDialog.this.dismiss();
                    } else if (position == ResourceIds.fr) {
                        ((LiveAnchorActivity) context).cancelSale();
                        GoodsSaleDialog.this.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onGoodsClick(GoodsBean bean) {
        // The host is cast to LiveAnchorActivity, so this dialog has to be shown from that
        // activity.
        if (context != null) {
            ((LiveAnchorActivity) context).addGoods(bean);
        }
        // The dialog closes even when context is already null and the good was not passed on.
        dismiss();
    }

    @Override
    public void decrementCount() {
        if (countView != null) {
            // The count is clamped at zero, so with count 0 a call shows 0 rather than -1.
            if (--count < 0) {
                count = 0;
            }
            countView.setText(StringUtil.concat(ResourceUtil.getString(ResourceIds.P), " ", String.valueOf(count)));
        }
    }

    @Override
    public void onDestroy() {
        // With context cleared, onClick and onGoodsClick skip the activity calls if a callback
        // arrives after destruction.
        context = null;
        if (helper != null) {
            helper.setListener(null);
        }
        LiveApi.cancel("Shop.GetSale");
        LiveApi.cancel("Shop.SetSale");
        LiveApi.cancel("setLiveGoodsShow");
        super.onDestroy();
    }
}
