/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * lottery page's game info (Caipiao.GetInfo, BetCountViewModel.loadNetworkData): the game's name,
 * its open issue with close and draw times, the next issue, the last draw and its play tabs
 * (BetServices' plays, and the tabs' names), all from the clock and the seed like the rest of the lottery.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.ZonedDateTime;

final class LotteryInfoServices {

    private LotteryInfoServices() {
    }

    static void register(Backend b) {
        b.register("Caipiao.GetInfo", (p, s) -> {
            JSONObject game = BetServices.game(s, p.get("game_code"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            ZonedDateTime now = ZonedDateTime.now(BetServices.ZONE);
            ZonedDateTime end = BetServices.issueEnd(game, now);
            JSONArray wanfa = new JSONArray();
            JSONArray tabs = BetServices.tabs(s, game);
            JSONArray tabNames = new JSONArray();
            for (int i = 0; i < tabs.size(); i++) {
                JSONArray plays = tabs.getJSONObject(i).getJSONArray("plays");
                wanfa.add(plays != null ? plays : new JSONArray());
                tabNames.add(tabs.getJSONObject(i).getString("tab_name"));
            }
            JSONObject latest = new JSONObject(true);
            JSONObject draw = BetRoomServices.lastDraw(game, now);
            latest.put("expect", draw.getString("expect"));
            latest.put("open_result", draw.getString("opencode"));
            JSONObject item = new JSONObject(true);
            item.put("name", game.getString("name"));
            item.put("expect", BetServices.issueAt(game, now));
            item.put("next_expect", BetServices.issueAt(game, end));
            item.put("close_time", BetServices.TIME.format(BetServices.issueClose(game, now)));
            item.put("open_time", BetServices.TIME.format(end));
            item.put("is_open", "1".equals(game.getString("status")) ? 1 : 0);
            item.put("closed_msg", "1".equals(game.getString("status")) ? "" : "暂未开放");
            item.put("latest_open", latest);
            item.put("wanfa", wanfa);
            item.put("tabs", tabNames);
            JSONObject info = new JSONObject(true);
            info.put("item", item);
            return Handler.Reply.okObject(info);
        });
    }
}
