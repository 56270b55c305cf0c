/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * short videos' likes (Video.addLike: VideoPlayViewHolder), collections (Video.setCollect:
 * PlayVideoActivity, VideoPlayViewHolder; Video.getCollectVideos: VideoCollectActivity) and the
 * signed play address (Video.getSignUrl: PlayVideoActivity, VideoPlayerManager). Each user's liked and
 * collected video ids are kept in the user record ("video_likes", "video_collects"); a video's like
 * count in the seed's "videos" list. The videos' media (their href, /video/{id}.mp4): a small MP4 made on request,
 * one 16x16 H.264 track of 60 one-second samples (a player reads its length and plays it; the samples carry no picture).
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
        b.serveFiles("/video/", ex -> media(ex, b.state()));
    }

    private static final int MEDIA_SECONDS = 60;

    /** A seeded video's media file; 404 for any other path. */
    private static void media(com.sun.net.httpserver.HttpExchange ex, State s) throws java.io.IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring("/video/".length());
            if (!name.endsWith(".mp4") || video(s, name.substring(0, name.length() - 4)) == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] mp4 = mp4(MEDIA_SECONDS);
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, mp4.length);
            ex.getResponseBody().write(mp4);
        }
    }

    /** ftyp, moov (one avc1 track, a sample per second), mdat: each sample an 8-byte length-prefixed IDR slice. */
    static byte[] mp4(int seconds) {
        byte[] ftyp = box("ftyp", ascii("isom"), u32(512), ascii("isomiso2avc1mp41"));
        byte[] sample = {0, 0, 0, 4, 0x65, (byte) 0x88, (byte) 0x84, 0x00};
        byte[] samples = new byte[sample.length * seconds];
        for (int i = 0; i < seconds; i++) {
            System.arraycopy(sample, 0, samples, i * sample.length, sample.length);
        }
        int moovSize = moov(seconds, sample.length, 0).length;
        byte[] moov = moov(seconds, sample.length, ftyp.length + moovSize + 8);
        return cat(ftyp, moov, box("mdat", samples));
    }

    private static byte[] moov(int seconds, int sampleSize, int dataOffset) {
        int duration = seconds * 1000;
        byte[] matrix = cat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = full("mvhd", 0, u32(0), u32(0), u32(1000), u32(duration), u32(0x10000), u16(0x100), new byte[10],
                matrix, new byte[24], u32(2));
        byte[] tkhd = full("tkhd", 3, u32(0), u32(0), u32(1), u32(0), u32(duration), new byte[8], u16(0), u16(0), u16(0),
                u16(0), matrix, u32(16 << 16), u32(16 << 16));
        byte[] mdhd = full("mdhd", 0, u32(0), u32(0), u32(1000), u32(duration), u16(0x55c4), u16(0));
        byte[] hdlr = full("hdlr", 0, u32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0"));
        byte[] sps = {0x67, 0x42, (byte) 0xC0, 0x0A, (byte) 0xDA, 0x79};
        byte[] pps = {0x68, (byte) 0xCE, 0x3C, (byte) 0x80};
        byte[] avcC = box("avcC", new byte[]{1, 0x42, (byte) 0xC0, 0x0A, (byte) 0xFF, (byte) 0xE1}, u16(sps.length), sps,
                new byte[]{1}, u16(pps.length), pps);
        byte[] avc1 = box("avc1", new byte[6], u16(1), new byte[16], u16(16), u16(16), u32(0x480000), u32(0x480000),
                u32(0), u16(1), new byte[32], u16(0x18), u16(0xFFFF), avcC);
        byte[] stbl = box("stbl", full("stsd", 0, u32(1), avc1), full("stts", 0, u32(1), u32(seconds), u32(1000)),
                full("stsc", 0, u32(1), u32(1), u32(seconds), u32(1)), full("stsz", 0, u32(sampleSize), u32(seconds)),
                full("stco", 0, u32(1), u32(dataOffset)));
        byte[] dinf = box("dinf", full("dref", 0, u32(1), full("url ", 1)));
        byte[] minf = box("minf", full("vmhd", 1, new byte[8]), dinf, stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    private static byte[] full(String type, int flags, byte[]... parts) {
        return box(type, u32(flags), cat(parts));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(u32(8 + body.length), ascii(type), body);
    }

    private static byte[] cat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    private static byte[] u32(int v) {
        return java.nio.ByteBuffer.allocate(4).putInt(v).array();
    }

    private static byte[] u16(int v) {
        return java.nio.ByteBuffer.allocate(2).putShort((short) v).array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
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
