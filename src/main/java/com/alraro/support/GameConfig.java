package com.alraro.support;

/**
 * What BettingActivity hands BetCountViewModel.initPage after the room and game: the signed-in
 * user's uid and token, which the betting requests are made with.
 */
public final class GameConfig {
    private GameConfig() {
    }

    public static String getGameName() {
        return UserSession.getInstance().getUid();
    }

    public static String getGameCode() {
        return UserSession.getInstance().getToken();
    }
}
