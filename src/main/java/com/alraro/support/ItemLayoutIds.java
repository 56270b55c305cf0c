/*
 * Gathers R.layout ids under Java field names so code can reach layouts through one class. Each
 * field copies the id of one layout resource, and nothing computes or changes these values. The
 * class only holds constants and cannot be instantiated. Field names mix upper case, camel case,
 * snake case and short names, so find the matching resource from the right-hand side, not from the
 * field name.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class ItemLayoutIds {
    /**
     * Each value is the id of the resource named after R.layout. For example, betDialog holds
     * bet_dialog's id, while activity_room_manage keeps the resource's own name.
     */
    public static final int CONFIRM_DIALOG = R.layout.confirm_dialog;
    public static final int INPUT_DIALOG = R.layout.input_dialog;
    /**
     * Short names such as P, dg, dt and eb match resources with the same names.
     */
    public static final int P = R.layout.p;
    public static final int Player = R.layout.player;
    public static final int RECOMMEND_GAME = R.layout.recommend_game;
    public static final int activityBettingRecord = R.layout.activity_betting_record;
    public static final int activityLotteryHistory = R.layout.activity_lottery_history;
    public static final int activityPlayInstructions = R.layout.activity_play_instructions;
    public static final int activity_live_record_play = R.layout.activity_live_record_play;
    public static final int activity_live_report = R.layout.activity_live_report;
    public static final int activity_room_manage = R.layout.activity_room_manage;
    public static final int activity_room_manage_detail = R.layout.activity_room_manage_detail;
    public static final int backpack_page = R.layout.backpack_page;
    public static final int betDialog = R.layout.bet_dialog;
    public static final int chatMessageItem = R.layout.chat_message_item;
    public static final int dg = R.layout.dg;
    public static final int dialogLeaveRoom = R.layout.dialog_leave_room;
    public static final int dialogNotice = R.layout.dialog_notice;
    public static final int dialogPassword = R.layout.dialog_password;
    public static final int dialogRedPack = R.layout.dialog_red_pack;
    public static final int dt = R.layout.dt;
    public static final int eb = R.layout.eb;
    public static final int followUserItem = R.layout.follow_user_item;
    public static final int itemAudienceRank = R.layout.item_audience_rank;
    public static final int itemLiveGift = R.layout.item_live_gift;
    public static final int itemLiveVoiceGift = R.layout.item_live_voice_gift;
    public static final int liveRoom = R.layout.live_room;
    public static final int liveTimeChargeItem = R.layout.live_time_charge_item;
    public static final int liveTypeItem = R.layout.live_type_item;
    public static final int liveWebPanel = R.layout.live_web_panel;
    public static final int plainTextItem = R.layout.plain_text_item;
    public static final int reportHeader = R.layout.report_header;
    public static final int reportInput = R.layout.report_input;
    public static final int reportOption = R.layout.report_option;
    public static final int reportOptionLast = R.layout.report_option_last;
    public static final int streamLayout = R.layout.stream_layout;
    public static final int styledTextItem = R.layout.styled_text_item;
    public static final int textMessageItem = R.layout.text_message_item;
    public static final int thirdGameLayout = R.layout.third_game_layout;
    public static final int userItem = R.layout.user_item;
    public static final int viewEmptyGoods = R.layout.view_empty_goods;
    public static final int viewGoodsSearch = R.layout.view_goods_search;
    public static final int voiceFaceItem = R.layout.voice_face_item;

    /**
     * pkProgress and dialogLiveGift sit apart from the sorted block but follow the same rule,
     * holding the ids of pk_progress and dialog_live_gift.
     */
    public static final int pkProgress = R.layout.pk_progress;

    /**
     * No instances are made; only the static ids are used.
     */
    private ItemLayoutIds() {
    }

    public static final int dialogLiveGift = R.layout.dialog_live_gift;
}
