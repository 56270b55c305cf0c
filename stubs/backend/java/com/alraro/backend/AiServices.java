/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the AI
 * creation service (VideoApi's Ai.* calls, AiCreationActivity and its callbacks). A submitted task
 * becomes a job of the user, kept in memory (State.data() "ai_jobs": uid -> list, newest first);
 * its price, from the app config's ai_*_coin values, is taken from the user's coin at submission.
 * Polling (Ai.getTaskStatus) reports a job pending on its first poll, running on the second and
 * done after that; the result is an image drawn from the job itself (its size, a colour from the
 * prompt's hash, a bar as long as the prompt), served under /ai-media/image/<job_id>.png.
 * The seed's "ai" object holds the page's options (types, models, resolutions, steps, poll
 * interval ...), the prompt library and the public square's works, which a user's published
 * finished job (Ai.publish) joins.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

final class AiServices {

    /** Items a page of the history or the square holds. */
    private static final int PAGE_SIZE = 20;

    /** Path prefix of the results' images. */
    static final String MEDIA_PATH = "/ai-media/image/";

    private static final AtomicLong JOB_SEQ = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);

    private AiServices() {
    }

    static void register(Backend b) {
        b.register("Ai.getConfig", AiServices::config);
        b.register("Ai.getPrompts", AiServices::prompts);
        b.register("Ai.submit", AiServices::submit);
        b.register("Ai.getTaskStatus", AiServices::taskStatus);
        b.register("Ai.getActiveTask", AiServices::activeTask);
        b.register("Ai.getHistory", AiServices::history);
        b.register("Ai.getSquare", AiServices::square);
        b.register("Ai.deleteJob", AiServices::deleteJob);
        b.register("Ai.publish", AiServices::publish);
        b.register("Ai.signUrl", AiServices::signUrl);
        b.serveFiles(MEDIA_PATH, ex -> serveImage(ex, b.state()));
    }

    // ==================== page options and prompts ====================

    /** info[0]: the page's options; pricing from the app config's ai_*_coin values. */
    private static Handler.Reply config(Map<String, String> p, State s) {
        JSONObject ai = ai(s);
        JSONObject info = JSON.parseObject(ai.getJSONObject("config").toJSONString(), Feature.OrderedField);
        info.put("pricing", pricing(s));
        return Handler.Reply.ok(info);
    }

    private static JSONObject pricing(State s) {
        JSONObject c = s.config();
        JSONObject pricing = new JSONObject(true);
        pricing.put("text2img", c.getIntValue("ai_text2img_coin"));
        pricing.put("img2img", c.getIntValue("ai_img2img_coin"));
        pricing.put("style_transfer", c.getIntValue("ai_style_transfer_coin"));
        pricing.put("img2video", c.getIntValue("ai_img2video_coin"));
        pricing.put("img2video_10s", c.getIntValue("ai_img2video_coin") * 2);
        pricing.put("faceswap", c.getIntValue("ai_face_swap_coin"));
        return pricing;
    }

    /** info[0]: {"list":[prompt...], "total"}; the prompts whose text, translation or tags hold "key". */
    private static Handler.Reply prompts(Map<String, String> p, State s) {
        String key = p.getOrDefault("key", "").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : ai(s).getJSONArray("prompts")) {
            JSONObject prompt = (JSONObject) o;
            if (key.isEmpty() || (prompt.getString("prompt") + prompt.getString("translation")
                    + prompt.getString("tags")).contains(key)) {
                found.add(prompt);
            }
        }
        return Handler.Reply.ok(listObject(page(found, p), found.size(), null));
    }

    // ==================== tasks ====================

    /** Creates a job for the user; info[0]: {"job_id"}. Refuses an empty prompt for text2img and a short balance. */
    private static Handler.Reply submit(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        String type = p.getOrDefault("type", "text2img");
        String prompt = p.getOrDefault("prompt", "").trim();
        if (type.equals("text2img") && prompt.isEmpty()) {
            return Handler.Reply.fail(1001, "请输入提示词");
        }
        Integer price = pricing(s).getInteger(type);
        if (price == null) {
            return Handler.Reply.fail(1002, "不支持的创作类型");
        }
        if (prompt.isEmpty()) {
            // A job sent with no prompt (a face swap) is named by its type, as the config's types name it.
            for (Object o : ai(s).getJSONObject("config").getJSONArray("types")) {
                if (type.equals(((JSONObject) o).getString("id"))) {
                    prompt = ((JSONObject) o).getString("name");
                }
            }
        }
        if (type.equals("img2video") && "1".equals(p.get("include_pending"))) {
            price = pricing(s).getInteger("img2video_10s");
        }
        JSONObject job = new JSONObject(true);
        synchronized (s) {
            BigDecimal coin = new BigDecimal(user.getString("coin") == null ? "0" : user.getString("coin"));
            if (coin.compareTo(BigDecimal.valueOf(price)) < 0) {
                return Handler.Reply.fail(1003, "余额不足");
            }
            user.put("coin", coin.subtract(BigDecimal.valueOf(price)).toPlainString());
            job.put("job_id", String.valueOf(JOB_SEQ.incrementAndGet()));
            job.put("uid", user.getString("uid"));
            job.put("type", type);
            job.put("prompt", prompt);
            job.put("model", p.getOrDefault("model", ""));
            job.put("width", clamp(parseInt(p.get("width"), 512)));
            job.put("height", clamp(parseInt(p.get("height"), 512)));
            job.put("polls", 0);
            job.put("submitted_at", System.currentTimeMillis());
            job.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            jobs(s, user.getString("uid")).add(0, job);
        }
        JSONObject info = new JSONObject(true);
        info.put("job_id", job.getString("job_id"));
        return Handler.Reply.ok(info);
    }

    /** info[0]: the job's state; each poll moves it on: pending, running (50%), then success with its result. */
    private static Handler.Reply taskStatus(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (s) {
            JSONObject job = find(jobs(s, user.getString("uid")), p.get("job_id"));
            if (job == null) {
                return Handler.Reply.fail(1004, "任务不存在");
            }
            job.put("polls", job.getIntValue("polls") + 1);
            return Handler.Reply.ok(item(job, s));
        }
    }

    /** info[0]: {"has_active":false} or the user's unfinished job (job_id, prompt, progress, type, status). */
    private static Handler.Reply activeTask(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject info = new JSONObject(true);
        synchronized (s) {
            for (Object o : jobs(s, user.getString("uid"))) {
                JSONObject item = item((JSONObject) o, s);
                if (!"success".equals(item.getString("status"))) {
                    info.put("has_active", true);
                    info.put("job_id", item.getString("job_id"));
                    info.put("prompt", item.getString("prompt"));
                    info.put("progress", item.getIntValue("progress"));
                    info.put("type", item.getString("type"));
                    info.put("status", item.getString("status"));
                    return Handler.Reply.ok(info);
                }
            }
        }
        info.put("has_active", false);
        return Handler.Reply.ok(info);
    }

    /** info[0]: {"list", "total", "visible_job_ids"}: a page of the user's jobs, newest first. */
    private static Handler.Reply history(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        List<JSONObject> items = new ArrayList<>();
        synchronized (s) {
            for (Object o : jobs(s, user.getString("uid"))) {
                items.add(item((JSONObject) o, s));
            }
        }
        return Handler.Reply.ok(listObject(page(items, p), items.size(), items));
    }

    /** info[0]: {"list", "total", "visible_job_ids"}: a page of the public square's works. */
    private static Handler.Reply square(Map<String, String> p, State s) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : ai(s).getJSONArray("square")) {
            items.add(item((JSONObject) o, s));
        }
        return Handler.Reply.ok(listObject(page(items, p), items.size(), items));
    }

    private static Handler.Reply deleteJob(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (s) {
            JSONArray jobs = jobs(s, user.getString("uid"));
            JSONObject job = find(jobs, p.get("job_id"));
            if (job == null) {
                return Handler.Reply.fail(1004, "任务不存在");
            }
            jobs.remove(job);
        }
        return Handler.Reply.okMsg("删除成功");
    }

    /** Puts the user's finished job on the public square (newest first), once; the square lists it for everyone. */
    private static Handler.Reply publish(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        synchronized (s) {
            JSONObject job = user == null ? null : find(jobs(s, user.getString("uid")), p.get("job_id"));
            if (job == null || !"success".equals(item(job, s).getString("status"))) {
                return user == null ? Handler.Reply.loginInvalid() : Handler.Reply.fail(1005, "只能发布已完成的作品");
            }
            JSONArray square = ai(s).getJSONArray("square");
            if (find(square, job.getString("job_id")) == null) {
                JSONObject work = new JSONObject(true);
                for (String key : new String[]{"job_id", "type", "model", "prompt", "width", "height", "created_at"}) {
                    work.put(key, job.get(key));
                }
                square.add(0, work);
            }
        }
        return Handler.Reply.okMsg("发布成功");
    }

    /** info[0]: the fresh addresses (image_url, images, thumb_url, video_url) of the job named by "url". */
    private static Handler.Reply signUrl(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (s) {
            JSONObject job = find(jobs(s, user.getString("uid")), p.get("url"));
            if (job == null) {
                job = find(ai(s).getJSONArray("square"), p.get("url"));
            }
            if (job == null) {
                return Handler.Reply.fail(1004, "任务不存在");
            }
            JSONObject item = item(job, s);
            if (!"success".equals(item.getString("status"))) {
                return Handler.Reply.fail(1005, "任务未完成");
            }
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"image_url", "images", "thumb_url", "video_url", "video_download_url"}) {
                if (item.containsKey(key)) {
                    info.put(key, item.get(key));
                }
            }
            return Handler.Reply.ok(info);
        }
    }

    // ==================== jobs ====================

    /**
     * The job as the app's parsers read it (job_id, status, progress, type, model, prompt, resolution,
     * created_at; when done: image_url, images, thumb_url, elapsed). Square works are done from the start.
     */
    private static JSONObject item(JSONObject job, State s) {
        int polls = job.containsKey("polls") ? job.getIntValue("polls") : Integer.MAX_VALUE;
        JSONObject item = new JSONObject(true);
        item.put("job_id", job.getString("job_id"));
        item.put("type", job.getString("type"));
        item.put("model", job.getString("model"));
        item.put("prompt", job.getString("prompt"));
        item.put("resolution", job.getIntValue("width") + "x" + job.getIntValue("height"));
        item.put("created_at", job.getString("created_at"));
        if (polls <= 1) {
            item.put("status", "pending");
            item.put("progress", 0);
        } else if (polls == 2) {
            item.put("status", "running");
            item.put("progress", 50);
            item.put("eta", "约1秒");
        } else {
            String url = mediaBase(s) + job.getString("job_id") + ".png";
            item.put("status", "success");
            item.put("progress", 100);
            item.put("image_url", url);
            item.put("images", List.of(url));
            item.put("thumb_url", url);
            if (job.containsKey("submitted_at")) {
                // The job is done when a poll first sees it done; that moment stays its end.
                job.putIfAbsent("done_at", System.currentTimeMillis());
                item.put("elapsed", (job.getLongValue("done_at") - job.getLongValue("submitted_at")) / 1000.0);
            }
        }
        return item;
    }

    private static JSONObject ai(State s) {
        return s.data().getJSONObject("ai");
    }

    private static String mediaBase(State s) {
        return ai(s).getString("media_base") + MEDIA_PATH;
    }

    /** The user's jobs (live), newest first. */
    private static JSONArray jobs(State s, String uid) {
        synchronized (s) {
            JSONObject all = s.data().getJSONObject("ai_jobs");
            if (all == null) {
                all = new JSONObject();
                s.data().put("ai_jobs", all);
            }
            JSONArray list = all.getJSONArray(uid);
            if (list == null) {
                list = new JSONArray();
                all.put(uid, list);
            }
            return list;
        }
    }

    private static JSONObject find(JSONArray list, String jobId) {
        if (list == null || jobId == null) {
            return null;
        }
        for (Object o : list) {
            if (jobId.equals(((JSONObject) o).getString("job_id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Any user's job or square work with this id, or null. */
    private static JSONObject anyJob(State s, String jobId) {
        synchronized (s) {
            JSONObject all = s.data().getJSONObject("ai_jobs");
            if (all != null) {
                for (Object list : all.values()) {
                    JSONObject job = find((JSONArray) list, jobId);
                    if (job != null) {
                        return job;
                    }
                }
            }
            return find(ai(s).getJSONArray("square"), jobId);
        }
    }

    // ==================== result images ====================

    /** GET /ai-media/image/<job_id>.png: the job's result, drawn from its size and prompt. */
    private static void serveImage(HttpExchange ex, State s) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring(MEDIA_PATH.length());
            String jobId = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
            JSONObject job = anyJob(s, jobId);
            if (job == null || !"success".equals(item(job, s).getString("status"))) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] png = draw(job.getIntValue("width"), job.getIntValue("height"), job.getString("prompt"));
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png);
            }
        } finally {
            ex.close();
        }
    }

    /** A plain image: its colour from the prompt's hash, a light bar whose length follows the prompt's length. */
    static byte[] draw(int width, int height, String prompt) throws IOException {
        String text = prompt == null ? "" : prompt;
        int w = clamp(width);
        int h = clamp(height);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        byte[] hash = Backend.sha256Hex(text.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.US_ASCII);
        int rgb = Integer.parseInt(new String(hash, 0, 6, StandardCharsets.US_ASCII), 16);
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(0, h - h / 8, w * Math.min(text.length(), 100) / 100, h / 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ==================== helpers ====================

    private static JSONObject listObject(List<JSONObject> page, int total, List<JSONObject> all) {
        JSONObject info = new JSONObject(true);
        info.put("list", page);
        info.put("total", total);
        if (all != null) {
            List<String> ids = new ArrayList<>();
            for (JSONObject o : all) {
                ids.add(o.getString("job_id"));
            }
            info.put("visible_job_ids", ids);
        }
        return info;
    }

    private static List<JSONObject> page(List<JSONObject> all, Map<String, String> p) {
        int page = Math.max(1, parseInt(p.get("p"), 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static int parseInt(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Sizes between 64 and 1024 px. */
    private static int clamp(int size) {
        return Math.max(64, Math.min(1024, size));
    }
}
