/*
 * Collects the resource ids of screens, dialogs and list items, and of several styles, as int
 * constants, each equal to its R value.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class LayoutIds {
    /**
     * This class mixes R.style and R.layout ids; passing one of the style ids where a layout is
     * inflated fails at run time.
     */
    public static final int CONFIRM_INPUT_STYLE = R.style.confirm_input_dialog;
    public static final int EMPTY = R.layout.view_empty_search;
    public static final int RECOMMEND = R.layout.activity_recommend;
    public static final int SETTING = R.layout.activity_setting;
    public static final int activityBill = R.layout.activity_bill;
    public static final int activityBindAliAccount = R.layout.activity_bind_ali_account;
    public static final int activityBindBlankAccount = R.layout.activity_bind_blank_account;
    /**
     * b holds the style id of goods_sale_dialog_anim and d that of goods_sale_dialog.
     */
    public static final int b = R.style.goods_sale_dialog_anim;
    public static final int d = R.style.goods_sale_dialog;
    public static final int dialogAnim = R.style.dialog_anim;
    public static final int dialogStyle = R.style.dialog_style;
    public static final int giftDialogStyle = R.style.gift_dialog_style;
    public static final int item_choose_add = R.layout.item_choose_add;
    public static final int item_choose_image = R.layout.item_choose_image;
    public static final int layoutChat = R.layout.activity_chat;
    public static final int layoutChatRoom = R.layout.activity_chat_room;
    public static final int layoutChooseImage = R.layout.activity_chat_choose_image;
    public static final int redPackDialogStyle = R.style.red_pack_dialog_style;

    public static final int SEARCH = R.layout.activity_search;
    /**
     * Private so the class is only a holder of constants and is never instantiated.
     */
    private LayoutIds() {
    }
}
