package com.alraro.support;

import android.content.Context;
import android.text.TextUtils;

import com.alraro.common.bean.LiveBean;
import com.alraro.live.activity.LiveAudienceActivity;

/**
 * Opens the audience screen of a room tapped in a list. The list screens keep one and hand it the
 * room, with the cache key of the list and the room's position in it where they have them.
 */
public class FloatingLiveView {

    private final Context context;

    public FloatingLiveView(Context context) {
        this.context = context;
    }

    public void show(LiveBean bean, String key, int position) {
        enterRoom(bean);
    }

    public void enterLiveRoom(LiveBean bean, String key, int position) {
        enterRoom(bean);
    }

    /** The room's type and its value (a price or a password) go with it; a null room is ignored. */
    public void enterRoom(LiveBean bean) {
        if (bean == null) {
            return;
        }
        LiveAudienceActivity.enterRoom(context, bean, 0, toInt(bean.getType()), bean.getTypeVal(), 0,
                toInt(bean.getTypeVal()), false);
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
