package com.alraro.support;

import android.content.Context;
import android.text.TextUtils;

import com.alraro.common.bean.LiveBean;

/**
 * Enters a live room from outside the room list (a user's page): hands the room, with its type and
 * the type's value (a price or a password) read from the room, to the callback that opens it.
 */
public class LiveEnterHelper {

    public interface Callback {
        void onEnter(LiveBean bean, int sdkType, int liveType, int liveTypeVal, boolean isRestart);
    }

    private Context context;
    private Callback callback;

    public LiveEnterHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void enter(LiveBean bean) {
        if (bean == null || callback == null) {
            return;
        }
        callback.onEnter(bean, 0, toInt(bean.getType()), toInt(bean.getTypeVal()), false);
    }

    /** After this the helper enters nothing. */
    public void destroy() {
        callback = null;
        context = null;
    }

    private static int toInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
