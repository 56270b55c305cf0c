/*
 * Pulls a game identifier out of a URL, falling back to a caller-supplied default.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class GameUrlParser {
    public static final GameUrlParser INSTANCE = new GameUrlParser();

    private GameUrlParser() {
    }

    public final String parseGameName(String url, String fallback) {
        Intrinsics.checkNotNullParameter(fallback, "fallback");
        if (url != null && !StringUtils.isBlank(url)) {
            // Takes the first match of game, digits, .html, so /play/game42.html?x=1 yields
            // game42; a null, blank or unmatched URL returns fallback.
            MatchResult match = new Regex("game(\\d+)\\.html").find(url, 0);
            if (match != null) {
                String gameName = "game" + match.getGroupValues().get(1);
                if (gameName != null) {
                    return gameName;
                }
            }
        }
        return fallback;
    }
}
