/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * uploads (Upload.uploadImage: UploadSession's multipart part "file", kept in memory and served back
 * under the seed's upload_url; User.uploadAvatar and User.updateAvatar: EditProfileActivity's avatar), the
 * family application that sends the uploaded images' addresses
 * (Family.setAuth: FamilyApplyActivity), and the goods a video can carry (Shop.GetGoodsList:
 * VideoGoodsAddActivity, the seed's "shop_goods").
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class UploadServices {

    /** Goods per Shop.GetGoodsList page. */
    private static final int GOODS_PAGE_SIZE = 20;

    private UploadServices() {
    }

    static void register(Backend b) {
        b.register("Upload.uploadImage", UploadServices::uploadImage);
        b.register("Family.setAuth", UploadServices::familyAuth);
        b.register("Shop.GetGoodsList", UploadServices::goodsList);
        b.register("User.uploadAvatar", (p, s) -> {
            Handler.Reply stored = uploadImage(p, s);
            return stored.code() != 0 ? stored : Handler.Reply.okObject(stored.info().get(0));
        });
        b.register("User.updateAvatar", UploadServices::updateAvatar);
    }

    /** The uploads held, by file name: {uid, type, bytes}. */
    private static JSONObject uploads(State s) {
        synchronized (s) {
            JSONObject uploads = s.data().getJSONObject("uploads");
            if (uploads == null) {
                uploads = new JSONObject(true);
                s.data().put("uploads", uploads);
            }
            return uploads;
        }
    }

    /** The multipart part "file" of the logged-in user, stored; info[0]: its address. */
    private static Handler.Reply uploadImage(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        String file = p.get("file");
        if (file == null || file.isEmpty()) {
            return Handler.Reply.fail(1001, "请选择文件");
        }
        String type = p.getOrDefault("file.type", "application/octet-stream");
        JSONObject uploads = uploads(s);
        String name;
        synchronized (s) {
            name = (uploads.size() + 1) + "_" + user.getString("uid") + extension(p.get("file.filename"));
            JSONObject entry = new JSONObject();
            entry.put("uid", user.getString("uid"));
            entry.put("type", type);
            entry.put("bytes", file.getBytes(StandardCharsets.ISO_8859_1));
            uploads.put(name, entry);
        }
        return Handler.Reply.ok(s.data().getString("upload_url") + name);
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot);
    }

    /** The held upload a URL names, when that user sent it; else null. */
    private static JSONObject uploadOf(State s, String url, String uid) {
        String base = s.data().getString("upload_url");
        if (url == null || !url.startsWith(base)) {
            return null;
        }
        JSONObject entry = uploads(s).getJSONObject(url.substring(base.length()));
        return entry != null && uid.equals(entry.getString("uid")) ? entry : null;
    }

    /**
     * The family application: every text field filled, and the three images (front_view, back_view,
     * license) uploads of this user. Kept on the user record as family_auth (status 0: under review).
     */
    private static Handler.Reply familyAuth(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        for (String field : new String[]{"name", "mobile", "address", "cardno", "intro"}) {
            if (p.get(field) == null || p.get(field).isEmpty()) {
                return Handler.Reply.fail(1001, "请填写完整信息");
            }
        }
        String uid = user.getString("uid");
        for (String field : new String[]{"front_view", "back_view", "license"}) {
            if (uploadOf(s, p.get(field), uid) == null) {
                return Handler.Reply.fail(1002, "请上传证件照片");
            }
        }
        JSONObject auth = new JSONObject(true);
        for (String field : new String[]{"name", "mobile", "address", "cardno", "intro", "front_view", "back_view", "license"}) {
            auth.put(field, p.get(field));
        }
        auth.put("status", 0);
        synchronized (s) {
            user.put("family_auth", auth);
        }
        return Handler.Reply.okMsg("提交成功，请等待审核");
    }

    /** The user's avatar becomes the upload the avatar parameter names; info[0]: {avatar, avatar_thumb}. */
    private static Handler.Reply updateAvatar(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        String avatar = p.get("avatar");
        if (uploadOf(s, avatar, user.getString("uid")) == null) {
            return Handler.Reply.fail(1001, "请上传头像");
        }
        synchronized (s) {
            user.put("avatar", avatar);
            user.put("avatar_thumb", avatar);
        }
        JSONObject info = new JSONObject(true);
        info.put("avatar", avatar);
        info.put("avatar_thumb", avatar);
        return Handler.Reply.ok(info);
    }

    /** One page (p, from 1) of the seed's shop_goods, those whose name holds key when a key is given. */
    private static Handler.Reply goodsList(Map<String, String> p, State s) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.getOrDefault("p", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        String key = p.get("key");
        List<Object> found = new ArrayList<>();
        JSONArray all = s.data().getJSONArray("shop_goods");
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                JSONObject goods = all.getJSONObject(i);
                if (key == null || key.isEmpty() || goods.getString("name").contains(key)) {
                    found.add(JSON.parseObject(goods.toJSONString()));
                }
            }
        }
        int from = Math.min(found.size(), (page - 1) * GOODS_PAGE_SIZE);
        return new Handler.Reply(0, "", found.subList(from, Math.min(found.size(), from + GOODS_PAGE_SIZE)));
    }

    /** GET {upload_url}name: the held file's bytes. */
    static void serveFile(HttpExchange ex, State s) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            JSONObject entry = uploads(s).getJSONObject(path.substring(path.lastIndexOf('/') + 1));
            byte[] bytes = entry == null ? null : entry.getObject("bytes", byte[].class);
            if (bytes == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", entry.getString("type"));
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * The parts of a multipart/form-data body: a text part under its name; a file part's bytes as an
     * ISO-8859-1 string under its name, with name.filename and name.type.
     */
    static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> parts = new LinkedHashMap<>();
        int b = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = headerParam(headers, "name");
            if (name == null) {
                continue;
            }
            String filename = headerParam(headers, "filename");
            if (filename != null) {
                parts.put(name + ".filename", filename);
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        parts.put(name + ".type", line.substring(13).trim());
                    }
                }
                parts.put(name, value);
            } else {
                parts.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
