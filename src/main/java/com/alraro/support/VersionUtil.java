package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alraro.common.bean.ConfigBean;
import com.alraro.main.R;

/**
 * The app's version against the one the server's config names (Home.getConfig "version").
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /** This app's versionName; "" when it can't be read. */
    public static String getVersion() {
        Context context = AppContextHolder.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether this app may stay as it is: the server names no version, or this app's version is not older than the
     * server's (dot-separated numbers compared one by one).
     */
    public static boolean isVersionSupported(String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return true;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = getVersion().trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? toInt(server[i]) : 0;
            int l = i < local.length ? toInt(local[i]) : 0;
            if (l != s) {
                return l > s;
            }
        }
        return true;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Asks to update; confirming opens the download address in the browser. */
    public static void showUpdateDialog(final Context context, ConfigBean config, final String downloadUrl) {
        DialogUtil.showConfirmDialog(context, context.getString(R.string.version_update_tip), new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                if (TextUtils.isEmpty(downloadUrl)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
