package com.alraro.live.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alraro.support.DrawableUtil;

/**
 * One receiver entry of the voice room gift list: a user on the mic or, with type -2, the "all"
 * entry. The list sets the checked and unchecked marks from the type.
 */
public class LiveVoiceGiftBean {

    private int type;
    private String uid;
    private String avatar;
    private boolean checked;
    private Drawable checkedDrawable;
    private Drawable unCheckedDrawable;

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Drawable getCheckedDrawable() {
        return checkedDrawable;
    }

    public Drawable getUnCheckedDrawable() {
        return unCheckedDrawable;
    }

    public void setDrawable(Context context, int checkedRes, int unCheckedRes) {
        this.checkedDrawable = DrawableUtil.getDrawable(context, checkedRes);
        this.unCheckedDrawable = DrawableUtil.getDrawable(context, unCheckedRes);
    }
}
