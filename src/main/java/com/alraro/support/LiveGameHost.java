package com.alraro.support;

/**
 * A screen hosting the in-room bet dialogs (the live rooms, the video page): the dialogs ask it
 * for a game's info while they show and tell it when they close on a game other than its own.
 */
public interface LiveGameHost {

    /**
     * Asks the room for the info of this game (its issue and countdown) while its bet dialog shows.
     */
    void sendGameInfo(String biaoshi);

    /**
     * A bet dialog closed on this game, which is not the host's own: the room is told.
     */
    void sendChangeGameInfo(String biaoshi);

    /**
     * The game the host shows (its biaoshi); none by default.
     */
    default String getLiveGameBiaoZhi() {
        return null;
    }
}
