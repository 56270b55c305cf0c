package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in backend's in-memory state, seeded from seed.json. Nothing is written back to disk.
 */
public final class State {

    public static final String DEFAULT_STATIC_SALT = "alraro-dev-static-salt";

    private final String staticSalt;
    private final JSONObject security;
    private final JSONObject config;
    /** Users by uid. */
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** The whole seed, live: the data sets the services read and change (see {@link #data()}). */
    private final JSONObject data;

    State(JSONObject seed) {
        this.data = seed;
        String salt = seed.getString("static_salt");
        this.staticSalt = salt == null || salt.isEmpty() ? DEFAULT_STATIC_SALT : salt;
        this.security = orEmpty(seed.getJSONObject("security"));
        this.config = orEmpty(seed.getJSONObject("config"));
        JSONArray list = seed.getJSONArray("users");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject user = list.getJSONObject(i);
                users.put(user.getString("uid"), user);
            }
        }
    }

    private static JSONObject orEmpty(JSONObject o) {
        return o == null ? new JSONObject() : o;
    }

    /** Key of the X-Sign HMAC. */
    public String staticSalt() {
        return staticSalt;
    }

    /** A copy of the security config (sync_api_key, sign_salt, aes_key, api_secret, ...). */
    public JSONObject security() {
        return copy(security);
    }

    /** A copy of the app config that Home.getConfig returns. */
    public JSONObject config() {
        return copy(config);
    }

    /** The live user record (mutable), or null. */
    public JSONObject user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The live user record whose user_login matches, or null. */
    public JSONObject userByLogin(String login) {
        if (login == null) {
            return null;
        }
        for (JSONObject u : users.values()) {
            if (login.equals(u.getString("user_login"))) {
                return u;
            }
        }
        return null;
    }

    /** The user whose uid and token both match, or null. */
    public JSONObject authorizedUser(String uid, String token) {
        JSONObject u = user(uid);
        return u != null && token != null && token.equals(u.getString("token")) ? u : null;
    }

    public Map<String, JSONObject> users() {
        return users;
    }

    /**
     * The seed's top-level object, live (changes stay in memory): live_classes, live_rooms, videos,
     * slides, game_categories, games, activities, web_urls, notices, startup_ad, bonus, charge ...
     */
    public JSONObject data() {
        return data;
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }
}
