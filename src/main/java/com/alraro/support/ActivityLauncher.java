/*
 * Opens app screens by building explicit intents that name the application package and a fully
 * qualified activity class, adding extras and starting them. Most helpers use the caller's
 * context. The login helpers use the application context from AppContextHolder, so they must add
 * FLAG_ACTIVITY_NEW_TASK. The two goods-detail helpers first ask CommonHttpApi whether the goods
 * exist and navigate only from its callback.
 */
package com.alraro.support;

import android.content.Context;
import android.content.Intent;

import com.alraro.common.activity.BaseActivity;

public abstract class ActivityLauncher {
    /**
     * className must name an activity declared by the application package, otherwise startActivity
     * throws ActivityNotFoundException.
     */
    public static void launchActivity(Context context, String className) {
        Intent intent = new Intent();
        intent.setClassName("com.alraro.app", className);
        context.startActivity(intent);
    }
    /**
     * Started for a result, so the outcome comes back to this activity's onActivityResult tagged
     * with requestCode.
     */
    public static void launchAuthActivity(BaseActivity activity, int requestCode) {
        String className = "com.alraro.main.activity.AuthActivity";
        Intent intent = new Intent();
        intent.setClassName("com.alraro.app", className);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Parameter names and extra keys differ: from is stored under game_balance and
     * gameSeparateCode under game_name, so match by key when changing the receiving screen.
     */
    public static void launchWebView(Context context, String url, String type, String bizTypeName, String from, String gameSeparateCode) {
        String className = "com.alraro.main.activity.NewWebViewActivity";
        Intent intent2 = new Intent();
        intent2.setClassName("com.alraro.app", className);
        intent2.putExtra("url", url);
        intent2.putExtra("", type);
        intent2.putExtra("game_biao_shi", bizTypeName);
        intent2.putExtra("game_balance", from);
        intent2.putExtra("game_name", gameSeparateCode);
        context.startActivity(intent2);
    }
    public static void openGoodsDetail(Context context, String goodsUid, boolean imageOrVideo, String gotyeId) {
        // Navigation is asynchronous: the detail screen opens only when the existence check
        // reports code 0, and any other code shows the returned message as a toast instead.
        CommonHttpApi.checkGoodsExist(goodsUid, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] infos) {
                if (code == 0) {
                    String className = "com.alraro.mall.activity.GoodsDetailActivity";
                    Intent intent2 = new Intent();
                    intent2.setClassName("com.alraro.app", className);
                    intent2.putExtra("mallGoodsId", goodsUid);
                    // Keys differ from parameter names: gotyeId becomes liveUid and imageOrVideo
                    // becomes mallGoodsFromShop.
                    intent2.putExtra("liveUid", gotyeId);
                    intent2.putExtra("mallGoodsFromShop", imageOrVideo);
                    context.startActivity(intent2);
                }else {
                    ToastUtil.show(msg);
                }

            }
        });
    }
    public static void openGoodsOutsideDetail(Context context, String goodsUid, boolean imageOrVideo) {
        // Same existence check as openGoodsDetail, but it opens the outside-detail screen and
        // always sends liveUid "0" because no room id is taken.
        CommonHttpApi.checkGoodsExist(goodsUid, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] infos) {
                if (code == 0) {
                    String className = "com.alraro.mall.activity.GoodsOutSideDetailActivity";
                    Intent intent2 = new Intent();
                    intent2.setClassName("com.alraro.app", className);
                    intent2.putExtra("mallGoodsId", goodsUid);
                    intent2.putExtra("liveUid", "0");
                    intent2.putExtra("mallGoodsFromShop", imageOrVideo);
                    context.startActivity(intent2);
                }else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * The application context has no task of its own, so NEW_TASK is required; CLEAR_TASK also
     * removes every activity already in the task, leaving the login screen alone.
     */
    public static void launchUsernameLoginNewTask(String tailNumber) {
        String className = "com.alraro.main.activity.UsernameLoginActivity";
        Intent intent = new Intent();
        intent.setClassName("com.alraro.app", className);
        intent.putExtra("", tailNumber);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }
    /**
     * Also uses the application context with NEW_TASK, but without CLEAR_TASK, so activities
     * already in the task stay beneath it.
     */
    public static void launchLoginInvalid(String account) {
        String className = "com.alraro.main.activity.LoginInvalidActivity";
        Intent intent = new Intent();
        intent.setClassName("com.alraro.app", className);
        intent.putExtra("", account);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * No flags are set; when context is an activity, the login screen opens in that activity's
     * task.
     */
    public static void launchUsernameLogin(Context context, String tailNumber) {
        String className = "com.alraro.main.activity.UsernameLoginActivity";
        Intent intent = new Intent();
        intent.setClassName("com.alraro.app", className);
        intent.putExtra("", tailNumber);
        context.startActivity(intent);
    }
    public static void openWallet(Context context) {
        String className = "com.alraro.main.activity.MyWalletActivity";
        Intent intent = new Intent();
        intent.setClassName("com.alraro.app", className);
        context.startActivity(intent);
    }


    /**
     * Opens a home page outside a live room: fromLiveRoom is false and liveUid is null.
     */
    public static void openUserHome(Context context, String bizocUid) {
        openUserHomeFromRoom(context, bizocUid, false, null);
    }
    public static void openUserHomeFromRoom(Context context, String bizocUid, boolean imageOrVideo, String gotyeId) {
        String className = "com.alraro.main.activity.UserHomeActivity";
        Intent intent = new Intent();
        intent.setClassName("com.alraro.app", className);
        intent.putExtra("toUid", bizocUid);
        intent.putExtra("fromLiveRoom", imageOrVideo);
        intent.putExtra("liveUid", gotyeId);
        context.startActivity(intent);
    }


        /**
         * appVer is sent as the videoPath extra and strURL as url.
         */
        public static void playVideo(Context context, String appVer, String strURL) {
        String className = "com.alraro.main.activity.ActiveVideoPlayActivity";
        Intent intent = new Intent();
        intent.setClassName("com.alraro.app", className);
        intent.putExtra("videoPath", appVer);
        intent.putExtra("url", strURL);
        context.startActivity(intent);
    }
}
