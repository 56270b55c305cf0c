/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the AI
 * short dramas of the video tab (AiShortDramaApi: AiShortDrama.getCategories, getList, search,
 * getDetail, getPlayback). The dramas and their categories are the seed's "ai_dramas"; each lists
 * with the playback endpoint /api/videos/{id}/playback, which getDetail and getPlayback take. An
 * episode's address is given to members only (a membership bought on the member page that hasn't
 * expired); anyone else gets code 10030. The episodes' media, /ai-drama/{id}/{ep}.mp4, is the
 * small MP4 that VideoServices makes.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AiShortDramaServices {

    private static final Pattern ENDPOINT = Pattern.compile("^/api/videos/(\\d+)/playback$");
    private static final Pattern MEDIA = Pattern.compile("^/ai-drama/(\\d+)/(\\d+)\\.mp4$");
    private static final int MEDIA_SECONDS = 60;

    private AiShortDramaServices() {
    }

    static void register(Backend b) {
        b.register("AiShortDrama.getCategories", AiShortDramaServices::categories);
        b.register("AiShortDrama.getList", (p, s) -> page(p, s, d -> d.getString("category").equals(p.get("category"))));
        b.register("AiShortDrama.search", (p, s) -> page(p, s, d -> d.getString("title").contains(p.get("q").trim())));
        b.register("AiShortDrama.getDetail", AiShortDramaServices::detail);
        b.register("AiShortDrama.getPlayback", AiShortDramaServices::playback);
        b.serveFiles("/ai-drama/", ex -> media(ex, b.state()));
    }

    /** info[0]: {"categories": [{key, label}]}. */
    private static Handler.Reply categories(Map<String, String> p, State s) {
        JSONObject info = new JSONObject(true);
        info.put("categories", dramas(s).getJSONArray("categories"));
        return Handler.Reply.ok(info);
    }

    /** info[0]: {"list": [...]}, the request's page (page, from 1; size) of the dramas that pass the filter. */
    private static Handler.Reply page(Map<String, String> p, State s, Predicate<JSONObject> filter) {
        int size = number(p.get("size"), 20);
        int from = (number(p.get("page"), 1) - 1) * size;
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = dramas(s).getJSONArray("list");
        for (int i = 0, matched = 0; i < all.size() && list.size() < size; i++) {
            JSONObject d = all.getJSONObject(i);
            if (filter.test(d) && matched++ >= from) {
                JSONObject item = new JSONObject(true);
                item.put("id", d.getString("id"));
                item.put("title", d.getString("title"));
                item.put("thumb", d.getString("thumb"));
                item.put("thumb_s", d.getString("thumb"));
                item.put("ai_category", d.getString("category"));
                item.put("playback_endpoint", "/api/videos/" + d.getString("id") + "/playback");
                list.add(item);
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("list", list);
        return Handler.Reply.ok(info);
    }

    /** info[0]: {"sid": id, "episodes": [{ep, title}]}. */
    private static Handler.Reply detail(Map<String, String> p, State s) {
        JSONObject drama = drama(s, endpointId(p.get("endpoint")));
        if (drama == null) {
            return Handler.Reply.fail(1001, "短剧不存在");
        }
        List<JSONObject> episodes = new ArrayList<>();
        for (int ep = 1; ep <= drama.getIntValue("episodes"); ep++) {
            JSONObject e = new JSONObject(true);
            e.put("ep", ep);
            e.put("title", "第" + ep + "集");
            episodes.add(e);
        }
        JSONObject info = new JSONObject(true);
        info.put("sid", drama.getString("id"));
        info.put("episodes", episodes);
        return Handler.Reply.ok(info);
    }

    /** info[0]: {"playUrl": the episode's media} for a member; code 10030 for anyone else. */
    private static Handler.Reply playback(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject drama = drama(s, endpointId(p.get("endpoint")));
        int ep = number(p.get("ep"), 1);
        if (drama == null || ep > drama.getIntValue("episodes")) {
            return Handler.Reply.fail(1001, "剧集不存在");
        }
        if (user.getLongValue("nobility_expiretime") <= System.currentTimeMillis() / 1000) {
            return Handler.Reply.fail(10030, "AI短剧为会员专享");
        }
        JSONObject info = new JSONObject(true);
        info.put("playUrl", dramas(s).getString("media_base") + "/ai-drama/" + drama.getString("id") + "/" + ep + ".mp4");
        return Handler.Reply.ok(info);
    }

    /** An episode's media; 404 for any other path. */
    private static void media(com.sun.net.httpserver.HttpExchange ex, State s) throws java.io.IOException {
        try (ex) {
            Matcher m = MEDIA.matcher(ex.getRequestURI().getPath());
            JSONObject drama = m.matches() ? drama(s, m.group(1)) : null;
            if (drama == null || Integer.parseInt(m.group(2)) > drama.getIntValue("episodes")) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] mp4 = VideoServices.mp4(MEDIA_SECONDS);
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, mp4.length);
            ex.getResponseBody().write(mp4);
        }
    }

    private static JSONObject dramas(State s) {
        return s.data().getJSONObject("ai_dramas");
    }

    private static JSONObject drama(State s, String id) {
        JSONArray all = dramas(s).getJSONArray("list");
        for (int i = 0; id != null && i < all.size(); i++) {
            if (id.equals(all.getJSONObject(i).getString("id"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static String endpointId(String endpoint) {
        Matcher m = ENDPOINT.matcher(endpoint == null ? "" : endpoint.trim());
        return m.matches() ? m.group(1) : null;
    }

    private static int number(String value, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(value.trim()));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
