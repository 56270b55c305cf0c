package com.alraro.support;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.UserBean;

import java.util.Arrays;

/**
 * The content of the fans and follow screens: a list of a user's fans or followed users, read from a service
 * that answers one user per info item (touid names the user whose list it is).
 */
public final class UserListScreen {

    private UserListScreen() {
    }

    public static void show(Activity activity, String title, String service, String touid) {
        activity.setTitle(title);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final UserRowAdapter adapter = new UserRowAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        ApiClient.getInstance().<String>getRequest(service, service)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("touid", touid)
                .params("p", 1)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            adapter.setList(JSON.parseArray(Arrays.toString(info), UserBean.class));
                        }
                    }
                });
    }

    public static void cancel(String service) {
        ApiClient.getInstance().cancelRequests(service);
    }
}
