/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: a user's
 * follow and fans lists (User.getFollowsList, User.getFansList: FollowActivity, FansActivity), read
 * from the follows User.setAttent keeps in the seed's "user_follows" (uid -> [uid followed]); the
 * user search (Home.search: SearchActivity) over nicknames and ids; the dynamics' topics
 * (Dynamic.getLabels, Dynamic.searchLabels: ActiveSearchTopicActivity) from the seed's
 * "active_topics" ({name, thumb, num}); a user's posts (Dynamic.getHomeDynamic: ActiveListFragment on a user's
 * home) from the seed's "dynamics" ({id, uid, content, video, likes, comments, liked_by}), newest first, islike
 * for the asking user; a new post (Dynamic.setDynamic: ActivePubActivity, the uploaded files' addresses) added
 * to "dynamics"; a post's comments (Dynamic.getComments: ActiveCommentAdapter) and a like of one
 * (Dynamic.addCommentLike) toggled, from the seed's "dynamic_comments" ({id, dynamicid, uid, content, datetime,
 * likes, liked_by}).
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SocialServices {

    private static final int PAGE_SIZE = 20;

    private SocialServices() {
    }

    static void register(Backend b) {
        // info: the users touid follows, one UserBean each.
        b.register("User.getFollowsList", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            List<JSONObject> out = new ArrayList<>();
            synchronized (s) {
                JSONArray follows = follows(s).getJSONArray(p.get("touid"));
                for (int i = 0; follows != null && i < follows.size(); i++) {
                    JSONObject user = s.user(follows.getString(i));
                    if (user != null) {
                        out.add(row(user, p.get("uid"), s));
                    }
                }
            }
            return Handler.Reply.ok(page(out, p).toArray());
        });
        // info: the users who follow touid, one UserBean each.
        b.register("User.getFansList", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            List<JSONObject> out = new ArrayList<>();
            synchronized (s) {
                for (Map.Entry<String, Object> e : follows(s).entrySet()) {
                    JSONObject user = s.user(e.getKey());
                    if (user != null && ((JSONArray) e.getValue()).contains(p.get("touid"))) {
                        out.add(row(user, p.get("uid"), s));
                    }
                }
            }
            return Handler.Reply.ok(page(out, p).toArray());
        });
        // info[0]: the users whose nickname contains key, or whose id is key, as one array of SearchUserBean.
        b.register("Home.search", (p, s) -> {
            String key = p.getOrDefault("key", "").trim();
            List<JSONObject> found = new ArrayList<>();
            if (!key.isEmpty()) {
                synchronized (s) {
                    for (JSONObject user : s.users().values()) {
                        if (key.equals(user.getString("uid")) || nickname(user).contains(key)) {
                            found.add(row(user, p.get("uid"), s));
                        }
                    }
                }
            }
            found.sort((a, c) -> a.getString("id").compareTo(c.getString("id")));
            return Handler.Reply.ok(new JSONArray(new ArrayList<>(page(found, p))));
        });
        // info: touid's posts, one ActiveBean each, a page (p) of them.
        b.register("Dynamic.getHomeDynamic", (p, s) -> {
            List<JSONObject> out = new ArrayList<>();
            synchronized (s) {
                JSONArray all = list(s, "dynamics");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JSONObject post = all.getJSONObject(i);
                    if (post.getString("uid").equals(p.get("touid"))) {
                        JSONObject o = (JSONObject) post.clone();
                        JSONArray likedBy = (JSONArray) o.remove("liked_by");
                        o.put("islike", likedBy != null && likedBy.contains(p.get("uid")) ? 1 : 0);
                        out.add(o);
                    }
                }
            }
            return Handler.Reply.ok(page(out, p).toArray());
        });
        // A new post of the user (ActivePubActivity): text, uploaded images (thumb, ";"-joined), video, voice
        // (length s), city and topic; info[0]: {id}.
        b.register("Dynamic.setDynamic", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty() && p.getOrDefault("thumb", "").isEmpty() && p.getOrDefault("video", "").isEmpty()
                    && p.getOrDefault("voice", "").isEmpty()) {
                return Handler.Reply.fail(1001, "请输入内容");
            }
            JSONObject post = new JSONObject(true);
            synchronized (s) {
                JSONArray all = list(s, "dynamics");
                post.put("id", String.valueOf(all.size() + 1));
                post.put("uid", user.getString("uid"));
                post.put("content", content);
                for (String key : new String[]{"thumb", "video", "voice", "length", "city", "topic"}) {
                    post.put(key, p.getOrDefault(key, ""));
                }
                post.put("likes", "0");
                post.put("comments", "0");
                post.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
                post.put("liked_by", new JSONArray());
                all.add(post);
            }
            JSONObject o = new JSONObject(true);
            o.put("id", post.getString("id"));
            return Handler.Reply.okMsg("发布成功", o);
        });
        // info: the comments of post dynamicid, oldest first, one ActiveCommentBean each (islike for the asking
        // user, userinfo the commenter when a user of the seed), a page (p) of them.
        b.register("Dynamic.getComments", (p, s) -> {
            List<JSONObject> out = new ArrayList<>();
            synchronized (s) {
                JSONArray comments = list(s, "dynamic_comments");
                for (int i = 0; i < comments.size(); i++) {
                    JSONObject comment = comments.getJSONObject(i);
                    JSONObject user = s.user(comment.getString("uid"));
                    if (comment.getString("dynamicid").equals(p.get("dynamicid"))) {
                        JSONObject o = (JSONObject) comment.clone();
                        JSONArray likedBy = (JSONArray) o.remove("liked_by");
                        o.put("islike", likedBy != null && likedBy.contains(p.get("uid")) ? 1 : 0);
                        if (user != null) {
                            o.put("userinfo", row(user, p.get("uid"), s));
                        }
                        out.add(o);
                    }
                }
            }
            return Handler.Reply.ok(page(out, p).toArray());
        });
        // info[0]: {islike, likes} of the comment after the asking user's like is set or taken back.
        b.register("Dynamic.addCommentLike", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            synchronized (s) {
                JSONArray comments = list(s, "dynamic_comments");
                for (int i = 0; i < comments.size(); i++) {
                    JSONObject comment = comments.getJSONObject(i);
                    if (comment.getString("id").equals(p.get("commentid"))) {
                        JSONArray likedBy = comment.getJSONArray("liked_by");
                        if (likedBy == null) {
                            likedBy = new JSONArray();
                            comment.put("liked_by", likedBy);
                        }
                        boolean like = !likedBy.remove(user.getString("uid"));
                        if (like) {
                            likedBy.add(user.getString("uid"));
                        }
                        int likes = Math.max(0, comment.getIntValue("likes") + (like ? 1 : -1));
                        comment.put("likes", String.valueOf(likes));
                        JSONObject o = new JSONObject(true);
                        o.put("islike", like ? 1 : 0);
                        o.put("likes", String.valueOf(likes));
                        return Handler.Reply.ok(o);
                    }
                }
            }
            return Handler.Reply.fail(1001, "评论不存在");
        });
        // info: the topics, one ActiveTopicBean each.
        b.register("Dynamic.getLabels", (p, s) -> Handler.Reply.ok(topics(s, "").toArray()));
        // info: the topics whose name contains key, a page (p) of them.
        b.register("Dynamic.searchLabels", (p, s) -> {
            String key = p.getOrDefault("key", "").trim();
            return Handler.Reply.ok(key.isEmpty() ? new Object[0] : page(topics(s, key), p).toArray());
        });
    }

    /** {id, user_nicename, avatar, avatar_thumb, signature, sex, level, isattention (whether uid follows it)}. */
    private static JSONObject row(JSONObject user, String uid, State s) {
        JSONObject o = new JSONObject(true);
        o.put("id", user.getString("uid"));
        o.put("user_nicename", nickname(user));
        o.put("avatar", user.getString("avatar"));
        o.put("avatar_thumb", user.getString("avatar"));
        o.put("signature", user.getString("signature") == null ? "" : user.getString("signature"));
        o.put("sex", user.getIntValue("sex"));
        o.put("level", Math.max(1, user.getIntValue("level")));
        JSONArray mine = follows(s).getJSONArray(uid);
        o.put("isattention", mine != null && mine.contains(user.getString("uid")) ? 1 : 0);
        return o;
    }

    private static String nickname(JSONObject user) {
        String name = user.getString("user_nicename");
        return name != null ? name : user.getString("user_nickname") == null ? "" : user.getString("user_nickname");
    }

    private static JSONObject follows(State s) {
        JSONObject o = s.data().getJSONObject("user_follows");
        if (o == null) {
            o = new JSONObject(true);
            s.data().put("user_follows", o);
        }
        return o;
    }

    /** The seed's list under key, made when the seed has none. */
    static JSONArray list(State s, String key) {
        JSONArray o = s.data().getJSONArray(key);
        if (o == null) {
            o = new JSONArray();
            s.data().put(key, o);
        }
        return o;
    }

    private static List<JSONObject> topics(State s, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = s.data().getJSONArray("active_topics");
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject topic = all.getJSONObject(i);
            if (topic.getString("name").contains(key)) {
                out.add((JSONObject) topic.clone());
            }
        }
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> items, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.getOrDefault("p", "1").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE_SIZE;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

}
