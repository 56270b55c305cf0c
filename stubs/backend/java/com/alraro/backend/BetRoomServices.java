/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * lottery as the in-room bet panels ask for it (LiveRoomTouzhuFragment, ActivityGameTz,
 * LiveBetConfirmDialog): Caipiao.getwanfa (a game's coins, last draw and play groups),
 * Caipiao.check (the last draw) and Caipiao.getbeishu (the bet multiples).
 * Issues, draws and plays are BetServices' own, so a bet placed from a room (Caipiao.SubmitBet)
 * is the same bet the lottery pages list.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.ZonedDateTime;

final class BetRoomServices {

    private BetRoomServices() {
    }

    static void register(Backend b) {
        b.register("Caipiao.getwanfa", (p, s) -> {
            JSONObject game = BetServices.game(s, p.get("biaoshi"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            JSONArray coins = new JSONArray();
            for (Object coin : list(s, "bet_coins")) {
                JSONObject c = new JSONObject(true);
                c.put("coin", String.valueOf(coin));
                coins.add(c);
            }
            JSONArray sqkj = new JSONArray();
            sqkj.add(lastDraw(game, ZonedDateTime.now(BetServices.ZONE)));
            JSONObject info = new JSONObject(true);
            info.put("coinimg", coins);
            info.put("sqkj", sqkj);
            info.put("wanfa", wanfa(s, game));
            return Handler.Reply.ok(info);
        });
        b.register("Caipiao.check", (p, s) -> {
            JSONObject game = BetServices.game(s, p.get("biaoshi"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("jiang", lastDraw(game, ZonedDateTime.now(BetServices.ZONE)).toJSONString());
            return Handler.Reply.ok(info);
        });
        b.register("Caipiao.getbeishu", (p, s) -> {
            JSONArray multiples = new JSONArray();
            for (Object value : list(s, "bet_multiples")) {
                JSONObject m = new JSONObject(true);
                m.put("value", String.valueOf(value));
                multiples.add(m);
            }
            return Handler.Reply.ok(multiples.toArray());
        });
    }

    private static JSONArray list(State s, String key) {
        JSONArray list = s.data().getJSONArray(key);
        return list != null ? list : new JSONArray();
    }

    /** The newest drawn issue before {@code now} (yesterday's last one just after midnight). */
    static JSONObject lastDraw(JSONObject game, ZonedDateTime now) {
        long period = BetServices.periodSeconds(game);
        long drawn = BetServices.secondsOfDay(now) / period;
        ZonedDateTime day = now;
        if (drawn == 0) {
            day = now.minusDays(1);
            drawn = 86400L / period;
        }
        String issue = BetServices.DAY.format(day) + String.format("%04d", drawn);
        JSONObject row = new JSONObject(true);
        row.put("id", issue);
        row.put("name", game.getString("name"));
        row.put("title", game.getString("name"));
        row.put("expect", issue);
        row.put("opencode", BetServices.draw(game, issue));
        row.put("opentime", BetServices.TIME.format(day.toLocalDate().atStartOfDay(BetServices.ZONE).plusSeconds(drawn * period)));
        row.put("isdraw", "1");
        return row;
    }

    /** BetServices' play tabs as the room panels read them: one group per tab, one item per play. */
    private static JSONArray wanfa(State s, JSONObject game) {
        JSONArray groups = new JSONArray();
        JSONArray tabs = BetServices.tabs(s, game);
        for (int i = 0; i < tabs.size(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            JSONArray plays = tab.getJSONArray("plays");
            JSONArray group = new JSONArray();
            for (int j = 0; plays != null && j < plays.size(); j++) {
                JSONObject play = plays.getJSONObject(j);
                JSONObject item = new JSONObject(true);
                item.put("caipiao_id", game.getString("code"));
                item.put("id", play.getString("play_type"));
                item.put("name", play.getString("play_name"));
                item.put("peilv", play.getString("odds"));
                item.put("wanfa_id", play.getString("play_type"));
                item.put("wanfaname", tab.getString("tab_name"));
                item.put("rule_type", play.getString("rule_type"));
                group.add(item);
            }
            if (!group.isEmpty()) {
                groups.add(group);
            }
        }
        return groups;
    }
}
