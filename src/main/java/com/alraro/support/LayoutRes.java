/*
 * Copies layout resource ids from R into public int constants; callers refer to a layout through
 * these fields. Each field is set once when the class initializes and always equals its R value,
 * and a removed or renamed layout file makes this class fail to compile.
 */
package com.alraro.support;

import com.alraro.main.R;

/**
 * Field names follow no single style: some are upper case, some camel case, some the resource name
 * itself.
 */
public final class LayoutRes {
    /**
     * The four EDIT_ constants hold the activity_edit_ layouts for name, profile, sex and sign.
     */
    public static final int EDIT_NAME = R.layout.activity_edit_name;
    public static final int EDIT_PROFILE = R.layout.activity_edit_profile;
    public static final int EDIT_SEX = R.layout.activity_edit_sex;
    public static final int EDIT_SIGN = R.layout.activity_edit_sign;
    /**
     * activityAllGameBetting through activityWithdrawalMoney use camel case of their activity_
     * layout names; the activity_ fields that follow keep the names unchanged.
     */
    public static final int activityAllGameBetting = R.layout.activity_all_game_betting;
    public static final int activityBalanceRecord = R.layout.activity_balance_record;
    public static final int activityBindPhone = R.layout.activity_bind_phone;
    public static final int activityBindWxAccount = R.layout.activity_bind_wx_account;
    public static final int activityCash = R.layout.activity_cash;
    public static final int activityKing = R.layout.activity_king;
    public static final int activityLineConversion = R.layout.activity_line_conversion;
    public static final int activityMyBackpack = R.layout.activity_my_backpack;
    public static final int activityWithdrawalMoney = R.layout.activity_withdrawal_money;
    public static final int activity_cash_record = R.layout.activity_cash_record;
    public static final int activity_charge = R.layout.activity_charge;
    public static final int activity_family_apply = R.layout.activity_family_apply;
    public static final int activity_game_tz = R.layout.activity_game_tz;
    public static final int activity_huodong = R.layout.activity_huodong;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_login_invalid = R.layout.activity_login_invalid;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_modify_pwd = R.layout.activity_modify_pwd;
    public static final int activity_money_record = R.layout.activity_money_record;
    public static final int activity_my_wallet = R.layout.activity_my_wallet;
    public static final int activity_new_web_view = R.layout.activity_new_web_view;
    public static final int activity_rank = R.layout.activity_rank;
    public static final int activity_user_home = R.layout.activity_user_home;
    public static final int activity_username_login = R.layout.activity_username_login;
    public static final int activity_video_collect = R.layout.activity_video_collect;
    public static final int activity_withdrawal = R.layout.activity_withdrawal;
    /**
     * Here the field name reverses the resource name: adDialog holds dialog_ad.
     */
    public static final int adDialog = R.layout.dialog_ad;
    /**
     * ag holds the id of dialog_bind_account.
     */
    public static final int ag = R.layout.dialog_bind_account;
    public static final int customJzvdStd = R.layout.view_custom_jzvd_std;
    public static final int dialog_pay_password = R.layout.dialog_pay_password;
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int emptySearchTopic = R.layout.empty_search_topic;
    public static final int homeTabsView = R.layout.view_home_tabs;
    /**
     * itemNobility holds item_nobility; the item_ fields after it keep the resource names
     * unchanged.
     */
    public static final int itemNobility = R.layout.item_nobility;
    public static final int item_active_comment_child = R.layout.item_active_comment_child;
    public static final int item_active_comment_head = R.layout.item_active_comment_head;
    public static final int item_active_comment_parent = R.layout.item_active_comment_parent;
    public static final int item_active_topic = R.layout.item_active_topic;
    public static final int item_video_collect = R.layout.item_video_collect;
    public static final int item_withdrawal_way = R.layout.item_withdrawal_way;
    public static final int view_bonus_popup = R.layout.view_bonus_popup;
    public static final int view_empty_live = R.layout.view_empty_live;
    public static final int view_main_pay = R.layout.view_main_pay;
    public static final int view_no_data_active = R.layout.view_no_data_active;
    public static final int view_no_data_active_self = R.layout.view_no_data_active_self;
    public static final int view_qipai = R.layout.view_qipai;

    /**
     * These static finals depend on nothing else in the class, so where they are declared in the
     * file does not change their values.
     */
    public static final int view_active_list = R.layout.view_active_list;
    public static final int activity_live_list = R.layout.activity_live_list;
    public static final int activityLiveClass = R.layout.activity_live_class;
    public static final int activityActiveSearchTopic = R.layout.activity_active_search_topic;
    /**
     * Private so the class cannot be instantiated; it only carries constants.
     */
    private LayoutRes() {
    }

    /**
     * Declared after the constructor, these are still static constants like the rest.
     */
    public static final int viewVoiceRecord = R.layout.view_voice_record;
    public static final int view_main_video = R.layout.view_main_video;
}
