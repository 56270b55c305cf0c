/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * short videos' likes (Video.addLike: VideoPlayViewHolder), collections (Video.setCollect:
 * PlayVideoActivity, VideoPlayViewHolder; Video.getCollectVideos: VideoCollectActivity) and the
 * signed play address (Video.getSignUrl: PlayVideoActivity, VideoPlayerManager). Each user's liked and
 * collected video ids are kept in the user record ("video_likes", "video_collects"); a video's like
 * count in the seed's "videos" list.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoServices {

    private static final int PAGE_SIZE = 20;

    private VideoServices() {
    }

    static void register(Backend b) {
        b.register("Video.addLike", VideoServices::addLike);
        b.register("Video.setCollect", VideoServices::setCollect);
        b.register("Video.getCollectVideos", VideoServices::collectVideos);
        b.register("Video.getSignUrl", VideoServices::signUrl);
    }

    /** Likes the video, or takes the like back. info[0]: {"islike": 0|1, "likes": count}. */
    private static Handler.Reply addLike(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (s) {
            JSONObject video = video(s, p.get("videoid"));
            if (video == null) {
                return Handler.Reply.fail(1001, "视频不存在");
            }
            boolean liked = toggle(user, "video_likes", video.getString("id"));
            int likes = Math.max(0, video.getIntValue("likes") + (liked ? 1 : -1));
            video.put("likes", String.valueOf(likes));
            JSONObject info = new JSONObject(true);
            info.put("islike", liked ? 1 : 0);
            info.put("likes", String.valueOf(likes));
            return Handler.Reply.ok(info);
        }
    }

    /** Collects the video, or takes it out of the collection. info[0]: {"iscollect": 0|1}. */
    private static Handler.Reply setCollect(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (s) {
            JSONObject video = video(s, p.get("videoid"));
            if (video == null) {
                return Handler.Reply.fail(1001, "视频不存在");
            }
            boolean collected = toggle(user, "video_collects", video.getString("id"));
            JSONObject info = new JSONObject(true);
            info.put("iscollect", collected ? 1 : 0);
            return Handler.Reply.ok(info);
        }
    }

    /** The user's collected videos, last collected first, a page (p, from 1) of 20, one video per info item. */
    private static Handler.Reply collectVideos(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            JSONArray ids = user.getJSONArray("video_collects");
            int from = (page(p.get("p")) - 1) * PAGE_SIZE;
            for (int i = ids == null ? -1 : ids.size() - 1 - from; i >= 0 && out.size() < PAGE_SIZE; i--) {
                JSONObject video = video(s, ids.getString(i));
                if (video != null) {
                    JSONObject item = JSON.parseObject(video.toJSONString());
                    item.put("iscollect", "1");
                    out.add(item);
                }
            }
        }
        return new Handler.Reply(0, "", out);
    }

    /**
     * The video's play address, signed for the asking user: its href with the time and a hash of the
     * server's salt, the video id, the uid and the time. info[0]: {"url": ...}.
     */
    private static Handler.Reply signUrl(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject video = video(s, p.get("videoid"));
        if (video == null) {
            return Handler.Reply.fail(1001, "视频不存在");
        }
        String href = video.getString("href");
        long t = System.currentTimeMillis() / 1000;
        String sign = Backend.sha256Hex((s.staticSalt() + video.getString("id") + user.getString("uid") + t)
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JSONObject info = new JSONObject(true);
        info.put("url", href + (href.contains("?") ? "&" : "?") + "t=" + t + "&sign=" + sign);
        return Handler.Reply.ok(info);
    }

    /** The seed's video record (not a copy) with this id, or null. */
    private static JSONObject video(State s, String id) {
        JSONArray videos = s.data().getJSONArray("videos");
        for (int i = 0; id != null && videos != null && i < videos.size(); i++) {
            if (id.equals(videos.getJSONObject(i).getString("id"))) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    /** Adds the id to the user's list under key, or removes it; true when it is now in the list. */
    private static boolean toggle(JSONObject user, String key, String id) {
        JSONArray ids = user.getJSONArray(key);
        if (ids == null) {
            ids = new JSONArray();
            user.put(key, ids);
        }
        if (ids.remove(id)) {
            return false;
        }
        ids.add(id);
        return true;
    }

    private static int page(String p) {
        try {
            return Math.max(1, Integer.parseInt(p.trim()));
        } catch (RuntimeException e) {
            return 1;
        }
    }
}
