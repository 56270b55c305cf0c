package com.alraro.support;

import com.alraro.main.R;

public final class DrawableRes {
    public static final int ALIPAY = R.drawable.alipay;
    public static final int WECHAT = R.drawable.wechat;
    public static final int bg_dialog_confirm = R.drawable.bg_dialog_confirm;
    public static final int ic_eye_closed = R.drawable.ic_eye_closed;
    public static final int ic_eye_open = R.drawable.ic_eye_open;
    public static final int iconAlipay = R.drawable.icon_alipay;
    public static final int iconBank = R.drawable.icon_bank;
    public static final int login_background = R.drawable.login_background;
    public static final int login_card_bg = R.drawable.login_card_bg;
    public static final int placeholder = R.drawable.placeholder;
    public static final int tab_bg_normal = R.drawable.tab_bg_normal;
    public static final int tab_bg_selected = R.drawable.tab_bg_selected;
    public static final int tab_normal_bg = R.drawable.tab_normal_bg;
    public static final int tab_selected_bg = R.drawable.tab_selected_bg;

    private DrawableRes() {
    }
}
