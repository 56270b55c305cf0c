/*
 * Shows one of a room's user lists and lets each listed user be taken off it. A subclass supplies
 * the title and the two service names, start launches it with the room's uid, and initData builds
 * a RecyclerView whose adapter reads the shared users list. loadUsers fills that list once at
 * start-up from the list service. Each row's remove button calls removeUser with the remove
 * service, which drops the row only when the server answers code 0. Both requests send uid, token
 * and liveuid, and onDestroy cancels both services by name.
 */
package com.alraro.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient;
import com.alraro.support.DensityUtil;
import com.alraro.support.ToastUtil;
import com.alraro.support.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a room's anchor has put on one of the room's lists (muted, blacklisted), each with a
 * button that takes the user off it. The room is the anchor's uid passed as "liveUid".
 */
abstract class LiveRoomUserListActivity extends BaseActivity {

    /**
     * Shared by the adapter and both request callbacks; the adapter shows exactly this list, so
     * every change to it is followed by a notify call.
     */
    private final List<UserBean> users = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * The room's anchor uid from the "liveUid" extra, sent as liveuid with both requests.
     */
    private String liveUid;

    /** The screen's title. */
    protected abstract String getPageTitle();

    /** The service that lists the users. */
    protected abstract String getListService();

    /** The service that takes one user off the list. */
    protected abstract String getRemoveService();

    /**
     * Shared launcher behind the subclasses' forward methods; the extra name here must match the
     * one initData reads.
     */
    static void start(Context context, Class<?> page, String liveUid) {
        Intent intent = new Intent(context, page);
        intent.putExtra("liveUid", liveUid);
        context.startActivity(intent);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Builds the whole screen in code, then starts the first load; the adapter must exist before
     * loadUsers because the load's callback notifies it.
     */
    @Override
    protected void initData() {
        liveUid = getIntent().getStringExtra("liveUid");
        setTitle(getPageTitle());
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row holds the name, then the remove label; onBindViewHolder finds them as
                // children 0 and 1, so that order must stay.
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                int pad = DensityUtil.dp(12);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView name = new TextView(parent.getContext());
                // Width 0 with weight 1 gives the name all the space the remove label leaves.
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                TextView remove = new TextView(parent.getContext());
                remove.setText("移除");
                row.addView(remove);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LinearLayout row = (LinearLayout) holder.itemView;
                final UserBean user = users.get(position);
                ((TextView) row.getChildAt(0)).setText(user.getUserNiceName());
                // The listener captures the bean, not the position, so a click after earlier
                // removals still targets the right user.
                row.getChildAt(1).setOnClickListener(v -> removeUser(user));
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        };
        list.setAdapter(adapter);
        setContentView(list);
        loadUsers();
    }

    private void loadUsers() {
        // The service name is passed twice; onDestroy hands the same name to cancelRequests.
        ApiClient.getInstance().getRequest(getListService(), getListService())
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("liveuid", liveUid)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // On a non-zero code only the message is shown, and the rows already
                        // listed stay.
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // Replaces rather than appends, so a repeated load does not double the
                        // rows; an empty info array leaves the list empty.
                        users.clear();
                        for (String item : info) {
                            users.add(JSON.parseObject(item, UserBean.class));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void removeUser(final UserBean user) {
        ApiClient.getInstance().getRequest(getRemoveService(), getRemoveService())
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("touid", user.getId())
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // Looked up again because rows may have shifted since the click; the
                            // index is -1 when the user is no longer listed, and then nothing is
                            // removed.
                            int index = users.indexOf(user);
                            if (index >= 0) {
                                users.remove(index);
                                // Only that row is removed and the rows after it move up, instead
                                // of the whole list redrawing.
                                adapter.notifyItemRemoved(index);
                            }
                        }
                        // The message is shown for success and failure alike.
                        ToastUtil.show(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same names the requests were made with, before the activity is torn down.
        ApiClient.getInstance().cancelRequests(getListService());
        ApiClient.getInstance().cancelRequests(getRemoveService());
        super.onDestroy();
    }
}
