package com.alraro.support;

import com.alraro.main.R;

public final class DrawableIds4 {
    public static final int bankerIcon = R.drawable.banker_icon;
    public static final int bankerPairIcon = R.drawable.banker_pair_icon;
    public static final int bigIcon = R.drawable.big_icon;
    public static final int bigNiuIcon = R.drawable.big_niu_icon;
    public static final int bombNiuIcon = R.drawable.bomb_niu_icon;
    public static final int coinIcon = R.drawable.coin_icon;
    public static final int crabIcon = R.drawable.crab_icon;
    public static final int diceBigIcon = R.drawable.dice_big_icon;
    public static final int diceDoubleIcon = R.drawable.dice_double_icon;
    public static final int diceEvenIcon = R.drawable.dice_even_icon;
    public static final int diceLeopardIcon = R.drawable.dice_leopard_icon;
    public static final int diceOddIcon = R.drawable.dice_odd_icon;
    public static final int diceSingleIcon = R.drawable.dice_single_icon;
    public static final int diceSmallIcon = R.drawable.dice_small_icon;
    public static final int diceStraightIcon = R.drawable.dice_straight_icon;
    public static final int fishIcon = R.drawable.fish_icon;
    public static final int flushIcon = R.drawable.flush_icon;
    public static final int gourdIcon = R.drawable.gourd_icon;
    public static final int ic_game_11x5 = R.drawable.ic_game_11x5;
    public static final int ic_game_card = R.drawable.ic_game_card;
    public static final int ic_game_k3 = R.drawable.ic_game_k3;
    public static final int ic_game_keno = R.drawable.ic_game_keno;
    public static final int ic_game_lhc = R.drawable.ic_game_lhc;
    public static final int ic_game_pc28 = R.drawable.ic_game_pc28;
    public static final int ic_game_pk10 = R.drawable.ic_game_pk10;
    public static final int ic_game_ssc = R.drawable.ic_game_ssc;
    public static final int ic_game_vsports = R.drawable.ic_game_vsports;
    public static final int iconUsdt = R.drawable.icon_usdt;
    public static final int leopardIcon = R.drawable.leopard_icon;
    public static final int lucky6Icon = R.drawable.lucky6_icon;
    public static final int niu1Icon = R.drawable.niu1_icon;
    public static final int niu2Icon = R.drawable.niu2_icon;
    public static final int niu3Icon = R.drawable.niu3_icon;
    public static final int niu4Icon = R.drawable.niu4_icon;
    public static final int niu5Icon = R.drawable.niu5_icon;
    public static final int niu6Icon = R.drawable.niu6_icon;
    public static final int niu7Icon = R.drawable.niu7_icon;
    public static final int niu8Icon = R.drawable.niu8_icon;
    public static final int niu9Icon = R.drawable.niu9_icon;
    public static final int niuNiuIcon = R.drawable.niu_niu_icon;
    public static final int noNiuIcon = R.drawable.no_niu_icon;
    public static final int pairIcon = R.drawable.pair_icon;
    public static final int playerIcon = R.drawable.player_icon;
    public static final int playerPairIcon = R.drawable.player_pair_icon;
    public static final int roosterIcon = R.drawable.rooster_icon;
    public static final int shrimpIcon = R.drawable.shrimp_icon;
    public static final int singleIcon = R.drawable.single_icon;
    public static final int smallIcon = R.drawable.small_icon;
    public static final int smallNiuIcon = R.drawable.small_niu_icon;
    public static final int straightFlushIcon = R.drawable.straight_flush_icon;
    public static final int straightIcon = R.drawable.straight_icon;
    public static final int tieIcon = R.drawable.tie_icon;
    public static final int voicePlay = R.drawable.voice_play;
    public static final int voicePlaying = R.drawable.voice_playing;
    public static final int voiceRecord0 = R.drawable.voice_record0;
    public static final int voiceRecord1 = R.drawable.voice_record1;
    public static final int wuHuaNiuIcon = R.drawable.wu_hua_niu_icon;
    public static final int wuXiaoNiuIcon = R.drawable.wu_xiao_niu_icon;
    public static final int yxxBigIcon = R.drawable.yxx_big_icon;
    public static final int yxxEvenIcon = R.drawable.yxx_even_icon;
    public static final int yxxLogoIcon = R.drawable.yxx_logo_icon;
    public static final int yxxOddIcon = R.drawable.yxx_odd_icon;
    public static final int yxxSmallIcon = R.drawable.yxx_small_icon;

    private DrawableIds4() {
    }
}
