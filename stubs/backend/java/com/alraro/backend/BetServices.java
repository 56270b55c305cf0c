/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * lottery's issues, plays, bets and draws (Caipiao.GetCurrentIssue, Caipiao.GetPlayMethods,
 * Caipiao.SubmitBet, Caipiao.GetMyBets, Caipiao.GetHistory).
 * Issues follow the clock: a game's issue lasts its "minites" (1 when absent), is numbered
 * yyyyMMdd + its index in the day (Asia/Shanghai, as the app reads close times), and seals 30 s
 * before it is drawn. A draw is computed from the game code and issue, so it is the same on every
 * call. Bets are kept in memory (the seed's "bets" list) and charged to the user's wallet balance.
 * Once its issue is drawn a bet is settled (settle, on the next bet list, record, history or
 * balance (Sync.Balance) request): a win pays the stake per pick times the play's odds back to the
 * wallet balance.
 * The lottery's own pages (LotteryHistoryActivity, BettingRecordActivity) read the draws and the
 * bets as Lottery.history and Lottery.touzhurecord.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class BetServices {

    private static final int PAGE_SIZE = 10;
    /** A bet's status "0" (not drawn), "1" (won), "2" (lost): as Caipiao.GetMyBets names it, as the records show it. */
    private static final String[] STATES = {"PENDING", "WIN", "LOSE"};
    private static final String[] STATE_NAMES = {"待开奖", "已中奖", "未中奖"};
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private BetServices() {
    }

    static void register(Backend b) {
        // This backend's request_id values already charged: a repeat is answered as a replay.
        Set<String> requestIds = new HashSet<>();
        b.register("Caipiao.GetCurrentIssue", (p, s) -> {
            JSONObject game = game(s, p.get("game_code"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            ZonedDateTime now = ZonedDateTime.now(ZONE);
            JSONObject item = new JSONObject(true);
            item.put("benqihao", issueAt(game, now));
            item.put("fengtime", TIME.format(issueClose(game, now)));
            item.put("kjtime", TIME.format(issueEnd(game, now)));
            JSONObject info = new JSONObject(true);
            info.put("item", item);
            return Handler.Reply.okObject(info);
        });
        b.register("Caipiao.GetPlayMethods", (p, s) -> {
            JSONObject game = game(s, p.get("game_code"));
            // a third-party game (ismy 0) has no lottery plays
            if (game == null || "0".equals(game.getString("ismy"))) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("game_code", game.getString("code"));
            info.put("game_name", game.getString("name"));
            info.put("tabs", tabs(s, game));
            return Handler.Reply.okObject(info);
        });
        b.register("Caipiao.SubmitBet", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject game = game(s, p.get("game_code"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            String requestId = p.get("request_id");
            synchronized (s) {
                if (requestId != null && requestIds.contains(requestId)) {
                    return Handler.Reply.okObject(betReply(user, true));
                }
                BigDecimal money;
                String value;
                try {
                    String aesKey = s.security().getString("aes_key");
                    money = new BigDecimal(open(aesKey, p.get("money"))).setScale(2, RoundingMode.HALF_UP);
                    value = open(aesKey, p.get("value"));
                } catch (Exception e) {
                    return Handler.Reply.fail(1002, "投注数据无效");
                }
                if (money.signum() <= 0) {
                    return Handler.Reply.fail(1003, "投注金额无效");
                }
                ZonedDateTime now = ZonedDateTime.now(ZONE);
                String expect = p.get("expect");
                if (expect == null || !expect.equals(issueAt(game, now))) {
                    return Handler.Reply.fail(1004, "期号已过，请刷新后再投注");
                }
                if (!now.isBefore(issueClose(game, now))) {
                    return Handler.Reply.fail(1005, "已封盘，请等待下一期");
                }
                // Bets are paid from the wallet balance (Sync.Balance's "balance", what the bet pages show).
                BigDecimal balance = amount(user.getString("balance"));
                if (balance.compareTo(money) < 0) {
                    return Handler.Reply.fail(1006, "余额不足");
                }
                user.put("balance", balance.subtract(money).stripTrailingZeros().toPlainString());
                if (requestId != null) {
                    requestIds.add(requestId);
                }
                JSONArray bets = bets(s);
                String playType = p.get("play_type") != null ? p.get("play_type") : p.get("wanfaxiid");
                JSONObject bet = new JSONObject(true);
                bet.put("id", bets.size() + 1);
                bet.put("trano", "T" + DAY.format(now) + String.format("%06d", bets.size() + 1));
                bet.put("user_id", Long.parseLong(p.get("uid")));
                bet.put("game_code", game.getString("code"));
                bet.put("game_name", game.getString("name"));
                bet.put("issue", expect);
                bet.put("game_play_type", playType);
                bet.put("bet_content", value);
                bet.put("bet_amount", money);
                bet.put("multi_count", Math.max(1, parseInt(p.get("beishu"), 1)));
                bet.put("status", "0");
                bet.put("bet_time", TIME.format(now));
                bet.put("isdraw", 0);
                bets.add(bet);
                return Handler.Reply.okObject(betReply(user, false));
            }
        });
        b.register("Caipiao.GetMyBets", (p, s) -> {
            settle(s);
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONArray mine = new JSONArray();
            synchronized (s) {
                JSONArray bets = bets(s);
                // Newest first.
                for (int i = bets.size() - 1; i >= 0; i--) {
                    JSONObject bet = bets.getJSONObject(i);
                    if (p.get("uid").equals(bet.getString("user_id"))) {
                        // the play's name beside its type (the bet panels' 玩法), its odds, the state by name
                        JSONObject row = new JSONObject(new java.util.LinkedHashMap<>(bet));
                        row.put("play_name", playName(s, bet));
                        row.put("odds", odds(s, game(s, bet.getString("game_code")), bet.getString("game_play_type")));
                        row.put("status", STATES[parseInt(bet.getString("status"), 0)]);
                        mine.add(row);
                    }
                }
            }
            return Handler.Reply.okObject(page(mine, p.get("page")));
        });
        b.register("Caipiao.GetHistory", (p, s) -> {
            JSONObject game = game(s, p.get("game_code"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            settle(s);
            int page = Math.max(1, parseInt(p.get("page"), 1));
            // The drawn issues of today, newest first; the current one is not drawn yet.
            ZonedDateTime now = ZonedDateTime.now(ZONE);
            int drawn = (int) (Math.max(0, secondsOfDay(now)) / periodSeconds(game));
            JSONArray list = new JSONArray();
            for (int i = drawn - (page - 1) * PAGE_SIZE; i > 0 && list.size() < PAGE_SIZE; i--) {
                String issue = DAY.format(now) + String.format("%04d", i);
                JSONObject row = new JSONObject(true);
                row.put("expect", issue);
                row.put("opencode", draw(game, issue));
                row.put("opentime", TIME.format(now.toLocalDate().atStartOfDay(ZONE).plusSeconds((long) i * periodSeconds(game))));
                list.add(row);
            }
            JSONObject info = new JSONObject(true);
            info.put("total", drawn);
            info.put("list", list);
            return Handler.Reply.okObject(info);
        });
        b.register("Lottery.history", (p, s) -> {
            JSONObject game = game(s, p.get("biaoshi"));
            return game == null ? Handler.Reply.fail(1001, "彩种不存在") : history(s, game, p.get("page"));
        });
        b.register("Lottery.touzhurecord", (p, s) -> s.authorizedUser(p.get("uid"), p.get("token")) == null
                ? Handler.Reply.loginInvalid() : records(s, p.get("uid"), p.get("biaoshi"), p.get("page")));
    }

    /** Lottery.history (LotteryHistoryActivity): a page of the game's drawn issues, newest first, one LotteryResultBean each. */
    private static Handler.Reply history(State s, JSONObject game, String pageParam) {
        settle(s);
        int page = Math.max(1, parseInt(pageParam, 1));
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        int drawn = (int) (secondsOfDay(now) / periodSeconds(game));
        JSONArray rows = new JSONArray();
        for (int i = drawn - (page - 1) * PAGE_SIZE; i > 0 && rows.size() < PAGE_SIZE; i--) {
            String issue = DAY.format(now) + String.format("%04d", i);
            String time = TIME.format(now.toLocalDate().atStartOfDay(ZONE).plusSeconds((long) i * periodSeconds(game)));
            JSONObject row = new JSONObject(true);
            for (String key : new String[] {"addtime", "drawtime", "opentime"}) {
                row.put(key, time);
            }
            row.put("expect", issue);
            row.put("id", issue);
            row.put("isdraw", "1");
            row.put("name", game.getString("name"));
            row.put("opencode", draw(game, issue));
            row.put("title", game.getString("name"));
            rows.add(row);
        }
        return Handler.Reply.ok(rows.toArray());
    }

    /** Lottery.touzhurecord (BettingRecordActivity): a page of the user's bets (of one game when biaoshi is set), newest first. */
    private static Handler.Reply records(State s, String uid, String biaoshi, String pageParam) {
        settle(s);
        JSONObject game = biaoshi == null || biaoshi.isEmpty() ? null : game(s, biaoshi);
        JSONArray mine = new JSONArray();
        synchronized (s) {
            JSONArray bets = bets(s);
            for (int i = bets.size() - 1; i >= 0; i--) {
                JSONObject bet = bets.getJSONObject(i);
                if (uid.equals(bet.getString("user_id")) && (game == null || game.getString("code").equals(bet.getString("game_code")))) {
                    JSONObject row = new JSONObject(true);
                    row.put("expect", bet.getString("issue"));
                    row.put("wanfaname", bet.getString("game_name"));
                    row.put("name", (playName(s, bet) + " " + bet.getString("bet_content")).trim());
                    row.put("money", bet.getBigDecimal("bet_amount").toPlainString());
                    row.put("peilv", odds(s, game(s, bet.getString("game_code")), bet.getString("game_play_type")).toPlainString());
                    row.put("status", STATE_NAMES[parseInt(bet.getString("status"), 0)]);
                    row.put("addtime", bet.getString("bet_time"));
                    mine.add(row);
                }
            }
        }
        return Handler.Reply.ok(page(mine, pageParam).getJSONArray("list").toArray());
    }

    /**
     * Settles every bet whose issue is drawn: isdraw 1, the draw's opencode, win_amount, status "1"
     * won or "2" lost; a win is added to the user's wallet balance.
     */
    static void settle(State s) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        synchronized (s) {
            JSONArray bets = bets(s);
            for (int i = 0; i < bets.size(); i++) {
                JSONObject bet = bets.getJSONObject(i);
                JSONObject game = game(s, bet.getString("game_code"));
                if (bet.getIntValue("isdraw") != 0 || game == null
                        || bet.getString("issue").compareTo(BetRoomServices.lastDraw(game, now).getString("expect")) > 0) {
                    continue;
                }
                String opencode = draw(game, bet.getString("issue"));
                BigDecimal win = winnings(s, game, bet, opencode);
                bet.put("isdraw", 1);
                bet.put("opencode", opencode);
                bet.put("win_amount", win);
                bet.put("status", win.signum() > 0 ? "1" : "2");
                JSONObject user = s.user(bet.getString("user_id"));
                if (user != null && win.signum() > 0) {
                    user.put("balance", amount(user.getString("balance")).add(win).stripTrailingZeros().toPlainString());
                }
            }
        }
    }

    /**
     * What a bet won against the draw: DA/XIAO (the sum above or below the middle of its range),
     * DAN/SHUANG (an odd or even sum) pay the stake times the odds; POSITION_MULTI_n pays the stake
     * per picked number times the odds for the pick equal to the n-th drawn number.
     */
    private static BigDecimal winnings(State s, JSONObject game, JSONObject bet, String opencode) {
        int[] drawn = Arrays.stream(opencode.split(",")).mapToInt(Integer::parseInt).toArray();
        int sum = Arrays.stream(drawn).sum();
        boolean dice = "1".equals(game.getString("type"));
        int middle2 = drawn.length * (dice ? 7 : 9);
        String type = bet.getString("game_play_type") == null ? "" : bet.getString("game_play_type");
        BigDecimal stake = bet.getBigDecimal("bet_amount");
        BigDecimal odds = odds(s, game, type);
        boolean won;
        switch (type) {
            case "DA": won = sum * 2 > middle2; break;
            case "XIAO": won = sum * 2 < middle2; break;
            case "DAN": won = sum % 2 == 1; break;
            case "SHUANG": won = sum % 2 == 0; break;
            default:
                if (!type.startsWith("POSITION_MULTI_")) {
                    return BigDecimal.ZERO;
                }
                int position = parseInt(type.substring("POSITION_MULTI_".length()), 1) - 1;
                String[] picks = bet.getString("bet_content").split(",");
                int hits = 0;
                for (String pick : picks) {
                    hits += position < drawn.length && String.valueOf(drawn[position]).equals(pick.trim()) ? 1 : 0;
                }
                return stake.multiply(odds).multiply(BigDecimal.valueOf(hits))
                        .divide(BigDecimal.valueOf(picks.length), 2, RoundingMode.HALF_UP);
        }
        return won ? stake.multiply(odds).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
    }

    /** The odds of the game's play of this type (0 when it has none). */
    private static BigDecimal odds(State s, JSONObject game, String type) {
        JSONObject play = play(s, game, type);
        return play == null ? BigDecimal.ZERO : amount(play.getString("odds"));
    }

    /** The name of the bet's play (its type when the game has no such play). */
    private static String playName(State s, JSONObject bet) {
        JSONObject play = play(s, game(s, bet.getString("game_code")), bet.getString("game_play_type"));
        return play == null ? bet.getString("game_play_type") : play.getString("play_name");
    }

    /** The game's play of that type, or null. */
    private static JSONObject play(State s, JSONObject game, String type) {
        JSONArray tabs = game == null ? new JSONArray() : tabs(s, game);
        for (int i = 0; i < tabs.size(); i++) {
            JSONArray plays = tabs.getJSONObject(i).getJSONArray("plays");
            for (int j = 0; plays != null && j < plays.size(); j++) {
                if (plays.getJSONObject(j).getString("play_type").equals(type)) {
                    return plays.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private static JSONObject betReply(JSONObject user, boolean replayed) {
        JSONObject info = new JSONObject(true);
        // The app reads "coin" here as the wallet balance after the bet (BetSubmitRunner).
        info.put("coin", amount(user.getString("balance")));
        info.put("replayed", replayed);
        info.put("idempotent_hit", replayed ? 1 : 0);
        return info;
    }

    private static JSONObject page(JSONArray all, String pageParam) {
        int page = Math.max(1, parseInt(pageParam, 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < all.size() && list.size() < PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        JSONObject info = new JSONObject(true);
        info.put("total", all.size());
        info.put("list", list);
        return info;
    }

    /** The game whose code or biaoshi is {@code code}, or null. */
    static JSONObject game(State s, String code) {
        if (code == null) {
            return null;
        }
        JSONArray games = s.data().getJSONArray("games");
        for (int i = 0; games != null && i < games.size(); i++) {
            JSONObject g = games.getJSONObject(i);
            if (code.equals(g.getString("code")) || code.equals(g.getString("biaoshi"))) {
                return g;
            }
        }
        return null;
    }

    /** The seed's "plays" for this game (by code), else a two-sided tab and a position tab. */
    static JSONArray tabs(State s, JSONObject game) {
        JSONObject seeded = s.data().getJSONObject("plays");
        if (seeded != null && seeded.getJSONArray(game.getString("code")) != null) {
            return seeded.getJSONArray(game.getString("code"));
        }
        JSONArray tabs = new JSONArray();
        tabs.add(tab("两面", play("大", "DA", "1.98", "none"), play("小", "XIAO", "1.98", "none"),
                play("单", "DAN", "1.98", "none"), play("双", "SHUANG", "1.98", "none")));
        boolean dice = "1".equals(game.getString("type"));
        tabs.add(tab("定位", position("第一位", 1, dice), position("第二位", 2, dice), position("第三位", 3, dice)));
        return tabs;
    }

    private static JSONObject tab(String name, JSONObject... plays) {
        JSONObject tab = new JSONObject(true);
        tab.put("tab_name", name);
        tab.put("plays", new JSONArray(Arrays.asList((Object[]) plays)));
        return tab;
    }

    private static JSONObject play(String name, String type, String odds, String ruleType) {
        JSONObject play = new JSONObject(true);
        play.put("play_name", name);
        play.put("play_type", type);
        play.put("odds", odds);
        play.put("rule_type", ruleType);
        return play;
    }

    /** A number-ball play on the n-th drawn number: 1-6 for dice, else 0-9. */
    private static JSONObject position(String name, int n, boolean dice) {
        JSONObject play = play(name, "POSITION_MULTI_" + n, dice ? "5.8" : "9.8", "numbers");
        play.put("min", dice ? 1 : 0);
        play.put("max", dice ? 6 : 9);
        return play;
    }

    private static JSONArray bets(State s) {
        JSONArray bets = s.data().getJSONArray("bets");
        if (bets == null) {
            bets = new JSONArray();
            s.data().put("bets", bets);
        }
        return bets;
    }

    static long periodSeconds(JSONObject game) {
        return 60L * Math.max(1, parseInt(game.getString("minites"), 1));
    }

    static long secondsOfDay(ZonedDateTime t) {
        return t.toLocalTime().toSecondOfDay();
    }

    /** The issue open at {@code t}: yyyyMMdd and its 1-based index in the day. */
    static String issueAt(JSONObject game, ZonedDateTime t) {
        return DAY.format(t) + String.format("%04d", secondsOfDay(t) / periodSeconds(game) + 1);
    }

    /** When the issue open at {@code t} is drawn. */
    static ZonedDateTime issueEnd(JSONObject game, ZonedDateTime t) {
        long period = periodSeconds(game);
        LocalDateTime start = t.toLocalDate().atStartOfDay();
        return start.plusSeconds((secondsOfDay(t) / period + 1) * period).atZone(ZONE);
    }

    /** When the issue open at {@code t} stops taking bets (is sealed): 30 seconds before it is drawn. */
    static ZonedDateTime issueClose(JSONObject game, ZonedDateTime t) {
        return issueEnd(game, t).minusSeconds(30);
    }

    /** The drawn numbers, comma-joined: three dice for k3 games (type 1), else three digits. */
    static String draw(JSONObject game, String issue) {
        Random random = new Random((game.getString("code") + "|" + issue).hashCode());
        boolean dice = "1".equals(game.getString("type"));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(dice ? random.nextInt(6) + 1 : random.nextInt(10));
        }
        return sb.toString();
    }

    /** Opens a PayloadCipher seal: Base64 of a 16-byte IV then AES/CBC/PKCS5Padding cipher text. */
    private static String open(String base64Key, String sealed) throws Exception {
        byte[] all = Base64.getDecoder().decode(sealed);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getMimeDecoder().decode(base64Key), "AES"),
                new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    private static BigDecimal amount(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }
}
