/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the web
 * pages the seed's links name under /page/ (WebViewActivity: the me tab's banners, help), from the
 * seed's "web_pages" (name -> {title, body}), also under /appapi/page/ (Constants2's pages: privacy, help,
 * withdrawal, kefu),
 * where contribute?touid= is the ranking of who gave that user gifts, by coins ("gift_records"); and moving a third-party game's coins back into the
 * wallet from the game page (Gameapi.convert: NewWebViewActivity). The stand-in keeps no coins
 * inside a game (Gameapi.entergame shows the wallet itself), so there is nothing to move: the reply
 * checks the session and the game (sign: its biaoshi) and answers the wallet's balance.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WebPageServices {

    private WebPageServices() {
    }

    static void register(Backend b) {
        // info[0]: {"balance": the wallet's balance}.
        b.register("Gameapi.convert", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            if (!gameExists(s, p.get("sign"))) {
                return Handler.Reply.fail(1001, "游戏不存在");
            }
            JSONObject info = new JSONObject(true);
            String balance = user.getString("balance");
            info.put("balance", new BigDecimal(balance == null || balance.isEmpty() ? "0" : balance).toPlainString());
            return Handler.Reply.ok(info);
        });
        b.serveFiles("/page/", ex -> page(ex, b.state(), "/page/"));
        b.serveFiles("/appapi/page/", ex -> page(ex, b.state(), "/appapi/page/"));
    }

    private static boolean gameExists(State s, String biaoshi) {
        JSONArray games = s.data().getJSONArray("games");
        for (int i = 0; games != null && i < games.size(); i++) {
            if (games.getJSONObject(i).getString("biaoshi").equals(biaoshi)) {
                return true;
            }
        }
        return false;
    }

    /** {prefix}{name}: the seed's page of that name (its title and text), the contribution ranking, or 404. */
    private static void page(HttpExchange ex, State s, String prefix) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring(prefix.length());
            JSONObject pages = s.data().getJSONObject("web_pages");
            JSONObject page = name.equals("contribute") ? contribution(s, ex.getRequestURI().getQuery())
                    : pages == null ? null : pages.getJSONObject(name);
            String html = page == null
                    ? "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>404</title></head><body>页面不存在</body></html>"
                    : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(page.getString("title"))
                    + "</title></head><body><h1>" + escape(page.getString("title")) + "</h1><p>"
                    + escape(page.getString("body")).replace("\n", "<br>") + "</p></body></html>";
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(page == null ? 404 : 200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    /** The users who gave touid gifts, the most coins first: a page {title, body} of "name coins" lines. */
    private static JSONObject contribution(State s, String query) {
        String touid = "";
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("touid=")) {
                touid = pair.substring("touid=".length());
            }
        }
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        StringBuilder body = new StringBuilder();
        synchronized (s) {
            for (Object o : LiveServices.roomList(s, "gift_records", touid)) {
                JSONObject record = (JSONObject) o;
                totals.merge(record.getString("uid"), new BigDecimal(record.getString("coin")), BigDecimal::add);
            }
            List<Map.Entry<String, BigDecimal>> rows = new ArrayList<>(totals.entrySet());
            rows.sort(Map.Entry.<String, BigDecimal>comparingByValue().reversed());
            for (int i = 0; i < rows.size(); i++) {
                body.append(i + 1).append(". ").append(LiveServices.nickname(s, rows.get(i).getKey()))
                        .append(' ').append(rows.get(i).getValue().toPlainString()).append('\n');
            }
        }
        JSONObject page = new JSONObject(true);
        page.put("title", "贡献榜");
        page.put("body", body.length() == 0 ? "暂无贡献" : body.toString());
        return page;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
