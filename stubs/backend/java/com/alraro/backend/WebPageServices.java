/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the web
 * pages the seed's links name under /page/ (WebViewActivity: the me tab's banners, help), from the
 * seed's "web_pages" (name -> {title, body}); and moving a third-party game's coins back into the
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
        b.serveFiles("/page/", ex -> page(ex, b.state()));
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

    /** /page/{name}: the seed's page of that name (its title and text), or 404. */
    private static void page(HttpExchange ex, State s) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/page/".length());
            JSONObject pages = s.data().getJSONObject("web_pages");
            JSONObject page = pages == null ? null : pages.getJSONObject(name);
            String html = page == null
                    ? "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>404</title></head><body>页面不存在</body></html>"
                    : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(page.getString("title"))
                    + "</title></head><body><h1>" + escape(page.getString("title")) + "</h1><p>"
                    + escape(page.getString("body")) + "</p></body></html>";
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

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
