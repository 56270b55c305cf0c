/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * lottery page's statistics sheets (BetCountViewModel): Caipiao.GetHotColdNumbers,
 * Caipiao.GetMissStats and Caipiao.GetTrendData, each computed from the last drawn issues
 * (BetServices' draws, newest first) for one draw position, or all of them when none is asked (全部).
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class BetStatsServices {

    private static final String[] POSITION_NAMES = {"第一位", "第二位", "第三位"};
    private static final int HOT_N = 3;
    private static final int COLD_N = 3;

    private BetStatsServices() {
    }

    static void register(Backend b) {
        b.register("Caipiao.GetHotColdNumbers", (p, s) -> {
            JSONObject game = BetServices.game(s, p.get("game_code"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            List<String[]> draws = draws(game, periods(p.get("periods"), 50));
            int pos = position(p.get("position"));
            int min = min(game);
            int max = max(game);
            List<JSONObject> items = new ArrayList<>();
            for (int n = min; n <= max; n++) {
                int count = 0;
                for (String[] d : draws) {
                    count += hits(d, pos, n);
                }
                JSONObject item = new JSONObject(true);
                item.put("num", n);
                item.put("count", count);
                item.put("ratio", draws.isEmpty() ? 0.0 : (double) count / (draws.size() * width(pos)));
                item.put("cur_miss", currentMiss(draws, pos, n));
                items.add(item);
            }
            // Ranked by count, most first (ties: the smaller number first).
            List<JSONObject> ranked = new ArrayList<>(items);
            ranked.sort(Comparator.comparingInt((JSONObject o) -> -o.getIntValue("count")).thenComparingInt(o -> o.getIntValue("num")));
            JSONObject hot = new JSONObject(true);
            JSONObject cold = new JSONObject(true);
            JSONObject warm = new JSONObject(true);
            for (int i = 0; i < ranked.size(); i++) {
                JSONObject item = ranked.get(i);
                item.put("rank", i + 1);
                String type = i < HOT_N ? "hot" : i >= ranked.size() - COLD_N ? "cold" : "warm";
                item.put("type", type);
                (type.equals("hot") ? hot : type.equals("cold") ? cold : warm).put(item.getString("num"), item.getIntValue("count"));
            }
            JSONObject info = new JSONObject(true);
            info.put("hot", hot);
            info.put("cold", cold);
            info.put("warm", warm);
            info.put("window", draws.size());
            info.put("mode", "rank");
            info.put("hot_n", HOT_N);
            info.put("cold_n", COLD_N);
            info.put("mean", draws.isEmpty() ? 0.0 : (double) draws.size() * width(pos) / (max - min + 1));
            info.put("items", new JSONArray(new ArrayList<>(items)));
            info.put("position", pos < 0 ? null : position(game, pos));
            info.put("positions", positions(game));
            info.put("omission_levels", omissionLevels(game));
            return Handler.Reply.okObject(info);
        });
        b.register("Caipiao.GetMissStats", (p, s) -> {
            JSONObject game = BetServices.game(s, p.get("game_code"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            List<String[]> draws = draws(game, periods(p.get("periods"), 100));
            int pos = position(p.get("position"));
            String sort = p.get("sort") == null || p.get("sort").isEmpty() ? "cur" : p.get("sort");
            List<JSONObject> items = new ArrayList<>();
            JSONObject miss = new JSONObject(true);
            for (int n = min(game); n <= max(game); n++) {
                JSONObject item = missItem(draws, pos, n);
                miss.put(String.valueOf(n), item.getIntValue("cur"));
                items.add(item);
            }
            if (!"num".equals(sort)) {
                String key = "max".equals(sort) ? "max" : "cur";
                items.sort(Comparator.comparingInt((JSONObject o) -> -o.getIntValue(key)).thenComparingInt(o -> o.getIntValue("num")));
            }
            JSONObject info = new JSONObject(true);
            info.put("miss", miss);
            info.put("window", draws.size());
            info.put("sort", sort);
            info.put("items", new JSONArray(new ArrayList<>(items)));
            info.put("position", pos < 0 ? null : position(game, pos));
            info.put("positions", positions(game));
            info.put("omission_levels", omissionLevels(game));
            return Handler.Reply.okObject(info);
        });
        b.register("Caipiao.GetTrendData", (p, s) -> {
            JSONObject game = BetServices.game(s, p.get("game_code"));
            if (game == null) {
                return Handler.Reply.fail(1001, "彩种不存在");
            }
            List<String[]> draws = draws(game, periods(p.get("periods"), 30));
            if (draws.isEmpty()) {
                return Handler.Reply.fail(1, "暂无开奖数据");
            }
            JSONObject info = "result".equals(p.get("view")) ? resultTrend(game, draws) : numberTrend(game, draws, position(p.get("position")));
            return Handler.Reply.okObject(info);
        });
    }

    /** The last {@code periods} drawn issues, newest first: [issue, n1, n2, n3]. */
    private static List<String[]> draws(JSONObject game, int periods) {
        ZonedDateTime now = ZonedDateTime.now(BetServices.ZONE);
        long period = BetServices.periodSeconds(game);
        List<String[]> draws = new ArrayList<>();
        ZonedDateTime day = now;
        long index = BetServices.secondsOfDay(now) / period;
        while (draws.size() < periods) {
            if (index <= 0) {
                day = day.minusDays(1);
                index = 86400L / period;
            }
            String issue = BetServices.DAY.format(day) + String.format("%04d", index);
            String[] numbers = BetServices.draw(game, issue).split(",");
            String[] row = new String[numbers.length + 1];
            row[0] = issue;
            System.arraycopy(numbers, 0, row, 1, numbers.length);
            draws.add(row);
            index--;
        }
        return draws;
    }

    private static int number(String[] draw, int pos) {
        return Integer.parseInt(draw[pos + 1]);
    }

    /** Dice games (type 1) draw 1-6, the others 0-9. */
    private static int min(JSONObject game) {
        return "1".equals(game.getString("type")) ? 1 : 0;
    }

    private static int max(JSONObject game) {
        return "1".equals(game.getString("type")) ? 6 : 9;
    }

    private static int periods(String value, int fallback) {
        try {
            return Math.max(1, Math.min(200, Integer.parseInt(value.trim())));
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    /** "p1".."p3" -> 0..2; none (the sheets' 全部) -1, every position; anything else the first position. */
    private static int position(String key) {
        if (key != null && key.matches("p[1-3]")) {
            return key.charAt(1) - '1';
        }
        return key == null || key.isEmpty() ? -1 : 0;
    }

    /** How often {@code n} is drawn at {@code pos} in the draw (at every position for -1). */
    private static int hits(String[] draw, int pos, int n) {
        int count = 0;
        for (int i = 0; i < draw.length - 1; i++) {
            count += (pos < 0 || i == pos) && number(draw, i) == n ? 1 : 0;
        }
        return count;
    }

    /** The positions counted: one, or all for -1. */
    private static int width(int pos) {
        return pos < 0 ? POSITION_NAMES.length : 1;
    }

    private static JSONObject position(JSONObject game, int pos) {
        JSONObject meta = new JSONObject(true);
        meta.put("key", "p" + (pos + 1));
        meta.put("name", POSITION_NAMES[pos]);
        JSONArray range = new JSONArray();
        range.add(min(game));
        range.add(max(game));
        meta.put("range", range);
        return meta;
    }

    private static JSONArray positions(JSONObject game) {
        JSONArray all = new JSONArray();
        for (int i = 0; i < POSITION_NAMES.length; i++) {
            all.add(position(game, i));
        }
        return all;
    }

    /**
     * Miss lengths at which a number is shown as more and more overdue: once, twice and three times
     * the gap expected when every number is equally likely (the count of numbers).
     */
    private static JSONArray omissionLevels(JSONObject game) {
        int expected = max(game) - min(game) + 1;
        JSONArray levels = new JSONArray();
        levels.add(expected);
        levels.add(expected * 2);
        levels.add(expected * 3);
        return levels;
    }

    /** Issues since {@code n} was last drawn at {@code pos} (0 when in the newest draw; the window when never). */
    private static int currentMiss(List<String[]> draws, int pos, int n) {
        for (int i = 0; i < draws.size(); i++) {
            if (hits(draws.get(i), pos, n) > 0) {
                return i;
            }
        }
        return draws.size();
    }

    /** cur, last (the gap before), max and average gap, and the issue of the newest hit. */
    private static JSONObject missItem(List<String[]> draws, int pos, int n) {
        List<Integer> gaps = new ArrayList<>();
        int gap = 0;
        String lastIssue = "";
        // Oldest to newest, so each gap is the run of misses before a hit.
        for (int i = draws.size() - 1; i >= 0; i--) {
            if (hits(draws.get(i), pos, n) > 0) {
                gaps.add(gap);
                gap = 0;
                lastIssue = draws.get(i)[0];
            } else {
                gap++;
            }
        }
        int max = gap;
        int sum = 0;
        for (int g : gaps) {
            max = Math.max(max, g);
            sum += g;
        }
        JSONObject item = new JSONObject(true);
        item.put("num", n);
        item.put("cur", gap);
        item.put("last", gaps.isEmpty() ? null : gaps.get(gaps.size() - 1));
        item.put("max", max);
        item.put("avg", gaps.isEmpty() ? (double) draws.size() : Math.round(sum * 100.0 / gaps.size()) / 100.0);
        item.put("last_issue", lastIssue);
        return item;
    }

    /** The number trend at one position: a column per number, each row its issue's hit and the running misses. */
    private static JSONObject numberTrend(JSONObject game, List<String[]> draws, int pos) {
        int min = min(game);
        int max = max(game);
        JSONArray columns = new JSONArray();
        for (int n = min; n <= max; n++) {
            JSONObject column = new JSONObject(true);
            column.put("key", "n" + n);
            column.put("label", String.valueOf(n));
            column.put("value", n);
            columns.add(column);
        }
        int[] running = new int[max - min + 1];
        List<JSONObject> rows = new ArrayList<>();
        for (int i = draws.size() - 1; i >= 0; i--) {
            String[] d = draws.get(i);
            JSONArray miss = new JSONArray();
            for (int n = min; n <= max; n++) {
                running[n - min] = hits(d, pos, n) > 0 ? 0 : running[n - min] + 1;
                miss.add(running[n - min]);
            }
            JSONObject row = new JSONObject(true);
            row.put("issue", d[0]);
            row.put("hit", pos < 0 ? String.join(",", Arrays.copyOfRange(d, 1, d.length)) : d[pos + 1]);
            row.put("miss", miss);
            rows.add(0, row);
        }
        JSONArray summary = new JSONArray();
        for (int n = min; n <= max; n++) {
            JSONObject m = missItem(draws, pos, n);
            int hits = 0;
            int streak = 0;
            int maxStreak = 0;
            for (int i = draws.size() - 1; i >= 0; i--) {
                if (hits(draws.get(i), pos, n) > 0) {
                    hits++;
                    streak++;
                    maxStreak = Math.max(maxStreak, streak);
                } else {
                    streak = 0;
                }
            }
            JSONObject col = new JSONObject(true);
            col.put("col", "n" + n);
            col.put("number", n);
            col.put("hits", hits);
            col.put("cur", m.getIntValue("cur"));
            col.put("last", m.get("last"));
            col.put("max", m.getIntValue("max"));
            col.put("avg", m.getDoubleValue("avg"));
            col.put("max_streak", maxStreak);
            col.put("last_issue", m.getString("last_issue"));
            summary.add(col);
        }
        JSONObject info = new JSONObject(true);
        info.put("layout", "number_trend");
        info.put("dim", "number");
        JSONArray dims = new JSONArray();
        dims.add("number");
        info.put("supported_dims", dims);
        info.put("position", pos < 0 ? null : position(game, pos));
        info.put("positions", positions(game));
        info.put("periods", draws.size());
        info.put("latest_issue", draws.get(0)[0]);
        info.put("columns", columns);
        info.put("rows", new JSONArray(new ArrayList<>(rows)));
        info.put("summary", summary);
        info.put("omission_levels", omissionLevels(game));
        return info;
    }

    /** The draws themselves: one row per issue with its numbers and their sum. */
    private static JSONObject resultTrend(JSONObject game, List<String[]> draws) {
        JSONArray columns = new JSONArray();
        for (int i = 0; i < POSITION_NAMES.length; i++) {
            JSONObject column = new JSONObject(true);
            column.put("key", "p" + (i + 1));
            column.put("name", POSITION_NAMES[i]);
            JSONArray range = new JSONArray();
            range.add(min(game));
            range.add(max(game));
            column.put("range", range);
            columns.add(column);
        }
        JSONArray rows = new JSONArray();
        for (String[] d : draws) {
            JSONArray numbers = new JSONArray();
            int sum = 0;
            for (int i = 1; i < d.length; i++) {
                numbers.add(Integer.parseInt(d[i]));
                sum += Integer.parseInt(d[i]);
            }
            JSONObject row = new JSONObject(true);
            row.put("issue", d[0]);
            row.put("values", numbers);
            row.put("numbers", numbers);
            row.put("sum", sum);
            rows.add(row);
        }
        JSONObject info = new JSONObject(true);
        info.put("view", "result");
        info.put("layout", "result_matrix");
        info.put("periods", draws.size());
        info.put("latest_issue", draws.get(0)[0]);
        info.put("columns", columns);
        info.put("rows", rows);
        info.put("positions", positions(game));
        return info;
    }
}
