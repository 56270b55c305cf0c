/*
 * Exposes drawable resource ids as static int fields that are not final, so any code can read or
 * reassign them. The class is abstract and has only static members, so it is never instantiated
 * directly. Most fields copy their value from R.drawable when the class initializes, so they match
 * the ids the resource build assigns.
 */
package com.alraro.support;

import com.alraro.main.R;

public abstract class DrawableIds {

    /**
     * These six are fixed hexadecimal literals rather than reads from R, so they keep these values
     * even if the resource table changes, unless some code overwrites them.
     */
    public static int drawableOne = 0x7F020003;
    public static int drawableTwo = 0x7F020004;
    public static int drawableThree = 0x7F020005;
    public static int drawableFour = 0x7F020006;
    public static int drawableFive = 0x7F020007;
    public static int drawableSix = 0x7F020008;

    // Drawables that callers name; they read the generated R.
    public static int DIALOG_ICON = R.drawable.dialog_icon;
    /**
     * Three left and three right voice drawables, numbered 0 to 2 on each side, each a separate
     * resource id.
     */
    public static int VOICE_LEFT_0 = R.drawable.voice_left_0;
    public static int VOICE_LEFT_1 = R.drawable.voice_left_1;
    public static int VOICE_LEFT_2 = R.drawable.voice_left_2;
    public static int VOICE_RIGHT_0 = R.drawable.voice_right_0;
    public static int VOICE_RIGHT_1 = R.drawable.voice_right_1;
    public static int VOICE_RIGHT_2 = R.drawable.voice_right_2;
    /**
     * Seven badge drawables, one for each level from 1 to 7; a caller choosing by level must keep
     * the level within that range itself.
     */
    public static int badgeLevel1 = R.drawable.badge_level1;
    public static int badgeLevel2 = R.drawable.badge_level2;
    public static int badgeLevel3 = R.drawable.badge_level3;
    public static int badgeLevel4 = R.drawable.badge_level4;
    public static int badgeLevel5 = R.drawable.badge_level5;
    public static int badgeLevel6 = R.drawable.badge_level6;
    public static int badgeLevel7 = R.drawable.badge_level7;
    public static int default_avatar = R.drawable.default_avatar;
    public static int duke = R.drawable.duke;
    public static int earl = R.drawable.earl;
    public static int ic_activity = R.drawable.ic_activity;
    public static int ic_checked = R.drawable.ic_checked;
    public static int ic_member = R.drawable.ic_member;
    public static int ic_promotion = R.drawable.ic_promotion;
    public static int ic_unchecked = R.drawable.ic_unchecked;
    public static int ic_wallet = R.drawable.ic_wallet;
    public static int ic_withdraw = R.drawable.ic_withdraw;
    public static int icon_liked = R.drawable.icon_liked;
    public static int icon_unliked = R.drawable.icon_unliked;
    public static int king = R.drawable.king;
    public static int marquis = R.drawable.marquis;
    public static int menu_icon_bg = R.drawable.menu_icon_bg;
}
