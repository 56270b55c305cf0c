/*
 * Collects drawable resource ids from com.alraro.main.R as int constants, so callers can reach
 * them through one class. Each field takes the R.drawable id of the resource with the matching
 * name, so removing or renaming that drawable breaks compilation here. The class holds no other
 * state.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class GiftDrawableIds {
    public static final int GUARD_NORMAL = R.drawable.guard_normal;
    public static final int GUARD_SUPREME = R.drawable.guard_supreme;
    public static final int LIANG_BADGE = R.drawable.liang_badge;
    public static final int MANAGER_BADGE = R.drawable.manager_badge;
    /**
     * Only VIP levels 4 to 7 have constants here; any other level has no id in this class.
     */
    public static final int VIP_LEVEL_4 = R.drawable.vip_level_4;
    public static final int VIP_LEVEL_5 = R.drawable.vip_level_5;
    public static final int VIP_LEVEL_6 = R.drawable.vip_level_6;
    public static final int VIP_LEVEL_7 = R.drawable.vip_level_7;
    /**
     * From here the field names are camelCase forms of the resource names, except icon_video_pause
     * and play_button, which keep the resource names as they are.
     */
    public static final int giftKing = R.drawable.gift_king;
    public static final int guardIcon1 = R.drawable.guard_icon1;
    public static final int guardIcon2 = R.drawable.guard_icon2;
    public static final int icon_video_pause = R.drawable.icon_video_pause;
    public static final int kingCollision = R.drawable.king_collision;
    public static final int pkDraw = R.drawable.pk_draw;
    public static final int pkFrameStart = R.drawable.pk_frame_start;
    public static final int pkWin = R.drawable.pk_win;
    public static final int play_button = R.drawable.play_button;
    /**
     * rank1, rank2 and rank3 are three separate ids, so a caller choosing by rank number maps 1 to
     * 3 onto them itself.
     */
    public static final int rank1 = R.drawable.rank1;
    public static final int rank2 = R.drawable.rank2;
    public static final int rank3 = R.drawable.rank3;
    /**
     * The report images come as a checked and unchecked pair.
     */
    public static final int reportChecked = R.drawable.report_checked;
    public static final int reportUnchecked = R.drawable.report_unchecked;
    /**
     * The voice gift images come in checked and unchecked pairs for indexes 0 to 7, followed below
     * by the all and minus1 pairs.
     */
    public static final int voiceGift0Checked = R.drawable.voice_gift0_checked;
    public static final int voiceGift0Unchecked = R.drawable.voice_gift0_unchecked;
    public static final int voiceGift1Checked = R.drawable.voice_gift1_checked;
    public static final int voiceGift1Unchecked = R.drawable.voice_gift1_unchecked;
    public static final int voiceGift2Checked = R.drawable.voice_gift2_checked;
    public static final int voiceGift2Unchecked = R.drawable.voice_gift2_unchecked;
    public static final int voiceGift3Checked = R.drawable.voice_gift3_checked;
    public static final int voiceGift3Unchecked = R.drawable.voice_gift3_unchecked;
    public static final int voiceGift4Checked = R.drawable.voice_gift4_checked;
    public static final int voiceGift4Unchecked = R.drawable.voice_gift4_unchecked;
    public static final int voiceGift5Checked = R.drawable.voice_gift5_checked;
    public static final int voiceGift5Unchecked = R.drawable.voice_gift5_unchecked;
    public static final int voiceGift6Checked = R.drawable.voice_gift6_checked;
    public static final int voiceGift6Unchecked = R.drawable.voice_gift6_unchecked;
    public static final int voiceGift7Checked = R.drawable.voice_gift7_checked;
    public static final int voiceGift7Unchecked = R.drawable.voice_gift7_unchecked;
    /**
     * Only the all state also has a background id, one for checked and one for unchecked.
     */
    public static final int voiceGiftAllChecked = R.drawable.voice_gift_all_checked;
    public static final int voiceGiftAllCheckedBg = R.drawable.voice_gift_all_checked_bg;
    public static final int voiceGiftAllUnchecked = R.drawable.voice_gift_all_unchecked;
    public static final int voiceGiftAllUncheckedBg = R.drawable.voice_gift_all_unchecked_bg;
    public static final int voiceGiftMinus1Checked = R.drawable.voice_gift_minus1_checked;
    public static final int voiceGiftMinus1Unchecked = R.drawable.voice_gift_minus1_unchecked;

    /**
     * The constructor is private, so the class is used only through its constants.
     */
    private GiftDrawableIds() {
    }
}
