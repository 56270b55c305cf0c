/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * entry into a third-party game (Gameapi.entergame, BettingDialogFragment and the game lists) and
 * the game page it leads to, served by this backend under /game/entry: the game's name and the
 * player's balance, for the user and game named in its query. A youyou card game's table
 * (Caipiao.GetYouyouDirect) opens the same page in GameTableActivity.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class GameEntryServices {

    static final String PAGE_PATH = "/game/entry";

    private GameEntryServices() {
    }

    static void register(Backend b) {
        b.register("Gameapi.entergame", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject game = game(s, p.get("code"), p.get("biaoshi"));
            if (game == null) {
                return Handler.Reply.fail(1001, "游戏不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("purl", b.baseUrl() + PAGE_PATH + "?code=" + encode(game.getString("code"))
                    + "&uid=" + encode(user.getString("uid")));
            info.put("balance", amount(user.getString("balance")));
            info.put("coin", amount(user.getString("coin")).toPlainString());
            return Handler.Reply.ok(info);
        });
        // A youyou card game's table (QiPaiViewHolder.enterGame): its page as a path on this host,
        // the table socket's path and port, a seat token and the room (the game's code and the player).
        b.register("Caipiao.GetYouyouDirect", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject game = null;
            JSONArray games = s.data().getJSONArray("games");
            for (int i = 0; games != null && i < games.size(); i++) {
                JSONObject g = games.getJSONObject(i);
                if ("youyou".equals(g.getString("biaoshi")) && g.getString("id").equals(p.get("game_type"))) {
                    game = g;
                }
            }
            if (game == null) {
                return Handler.Reply.fail(1001, "游戏不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("purl", PAGE_PATH + "?code=" + encode(game.getString("code")) + "&uid=" + encode(user.getString("uid")));
            info.put("wsUrl", "/game/ws");
            info.put("gamePort", String.valueOf(java.net.URI.create(b.baseUrl()).getPort()));
            info.put("token", java.util.UUID.randomUUID().toString().replace("-", ""));
            info.put("roomId", game.getString("code") + "-" + user.getString("uid"));
            return Handler.Reply.ok(info);
        });
    }

    /** The game page: its name and the player's balance, or a not-found page. */
    static String page(Map<String, String> query, State s) {
        JSONObject game = game(s, query.get("code"), null);
        JSONObject user = s.user(query.get("uid"));
        if (game == null || user == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>404</title></head><body>游戏不存在</body></html>";
        }
        String name = escape(game.getString("name"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + "<h1>" + name + "</h1><p id=\"balance\">余额：" + amount(user.getString("balance")).toPlainString() + "</p>"
                + "</body></html>";
    }

    private static JSONObject game(State s, String code, String biaoshi) {
        JSONArray games = s.data().getJSONArray("games");
        for (int i = 0; games != null && i < games.size(); i++) {
            JSONObject g = games.getJSONObject(i);
            if ((code != null && code.equals(g.getString("code"))) || (biaoshi != null && code == null && biaoshi.equals(g.getString("biaoshi")))) {
                return g;
            }
        }
        return null;
    }

    private static BigDecimal amount(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String encode(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
