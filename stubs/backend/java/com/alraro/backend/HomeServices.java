/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * services the main screen's five tabs (home, games, video, pay, me) and its start-up popups call,
 * answered from the seed's data sets (State.data(): live_classes, live_rooms, videos, slides,
 * game_categories, games, activities, web_urls, notices, startup_ad, bonus, charge) and the users.
 * Each reply has the shape the app's parser of that service reads.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class HomeServices {

    /** Items a page of a paged list holds. */
    private static final int PAGE_SIZE = 20;

    private HomeServices() {
    }

    static void register(Backend b) {
        // ---- start (MainActivity) ----
        // info: the classes, one LiveClassBeans each (MainActivity.loadLiveClasses, HotClassCallback).
        b.register("Home.getLiveClass", (p, s) -> list(copies(s, "live_classes", o -> true)));
        b.register("Home.getLiveType", (p, s) -> list(copies(s, "live_classes", o -> true)));
        // info: the link groups, one WebUrlBean each; MainActivity reads ids 26 and 31 of the first.
        b.register("Home.getWebUrlList", (p, s) -> list(copies(s, "web_urls", o -> true)));
        b.register("Home.getNewNotices", (p, s) -> notices(s));
        b.register("Home.getStartupAd", (p, s) -> Handler.Reply.ok(copy(s.data().getJSONObject("startup_ad"))));
        b.register("User.getBonusInfo", HomeServices::bonusInfo);
        b.register("User.receiveBonus", HomeServices::receiveBonus);
        b.register("User.getBaseInfo", HomeServices::baseInfo);

        // ---- home tab: live rooms ----
        // info[0]: {"list":[LiveBean...]} (NormalLoadCallback; PseudoLoadCallback also reads has_more).
        b.register("Home.getHot", (p, s) -> {
            List<JSONObject> rooms = page(rooms(s, p.get("liveclassid"), false), p);
            return Handler.Reply.ok(listObject(rooms));
        });
        b.register("Home.getPseudoLiveByClass", (p, s) -> {
            List<JSONObject> all = rooms(s, p.get("liveclassid"), true);
            List<JSONObject> rooms = page(all, p);
            JSONObject info = listObject(rooms);
            info.put("has_more", pageNumber(p) * PAGE_SIZE < all.size());
            return Handler.Reply.ok(info);
        });
        // info: the rooms, one LiveBean each (NearLoadCallback); all rooms when no province is given.
        b.register("Home.getNear", (p, s) -> {
            String province = p.get("province");
            return list(page(copies(s, "live_rooms", o -> isBlank(province) || is(o, "province", province)), p));
        });
        // info: one {"name":province} per province that has rooms (LiveHomeViewModel.loadProvinces).
        b.register("Home.getNearbyProvinces", (p, s) -> {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject room : copies(s, "live_rooms", o -> !isBlank(o.getString("province")))) {
                names.add(room.getString("province"));
            }
            List<JSONObject> info = new ArrayList<>();
            for (String name : names) {
                JSONObject o = new JSONObject(true);
                o.put("name", name);
                info.add(o);
            }
            return list(info);
        });
        // info[0]: the rooms as one array (LiveClassActivity, LiveRecommendActivity).
        b.register("Home.getClassLive", (p, s) -> Handler.Reply.ok(new JSONArray(new ArrayList<>(
                page(rooms(s, p.get("liveclassid"), false), p)))));
        b.register("Home.getRecommendLive", (p, s) -> Handler.Reply.ok(new JSONArray(new ArrayList<>(
                page(copies(s, "live_rooms", o -> !isPseudo(o)), p)))));
        // info[0]: the voice rooms (a room's "voice" 1) as one array (LiveVoiceRoomListActivity).
        b.register("Live.getVoiceRoomList", (p, s) -> Handler.Reply.ok(new JSONArray(new ArrayList<>(
                page(copies(s, "live_rooms", o -> !isPseudo(o) && is(o, "voice", "1")), p)))));
        // info[0]: the live rooms of the anchors the user follows (User.setAttent keeps user_follows), one array
        // (HomeTabsView's first tab).
        b.register("Home.getFollow", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONArray follows;
            synchronized (s) {
                JSONObject all = s.data().getJSONObject("user_follows");
                JSONArray list = all == null ? null : all.getJSONArray(p.get("uid"));
                follows = list == null ? new JSONArray() : new JSONArray(new ArrayList<>(list));
            }
            return Handler.Reply.ok(new JSONArray(new ArrayList<>(
                    page(copies(s, "live_rooms", o -> !isPseudo(o) && follows.contains(o.getString("uid"))), p))));
        });
        // info: the activities of that type ("1" live, "2" games), one ActiveBean each (HuodongActivity).
        b.register("Home.getHomeActive", (p, s) -> list(copies(s, "activities", o -> is(o, "type", p.get("type")))));

        // ---- banners (home 8, games 7, me 6; the video tab 8) ----
        // info: the slides of that position, one BannerBean each.
        b.register("Home.GetSlide", (p, s) -> list(copies(s, "slides", o -> is(o, "slide", p.get("slide")))));

        // ---- home and video tabs: videos ----
        // info: the videos, one VideoBean each (HomeViewModel, VideoCenterBridge: Gson over the joined info).
        b.register("Video.getHomeVideo", (p, s) -> list(page(videos(s, o -> true), p)));
        b.register("Video.getClassVideo", (p, s) -> list(page(videos(s, o -> is(o, "classid", p.get("videoclassid"))), p)));

        // ---- games tab (/caipiao/phalapi/) ----
        // info[0]: {"list":[QiPaiOne...]} (QiPaiViewHolder.loadRemoteMenu, MePageBridge, the bet panels' tabs). The
        // seed's 棋牌 category is the lobby's youyou entry (biaoshi youyou, which QiPaiViewHolder adds only when
        // missing and opens as the youyou games), so the lobby lists no category it has nothing to show for, while
        // the bet panels' 棋牌 tab pages the category's games (百人牛牛).
        b.register("Caipiao.GetQipaiOne", (p, s) -> Handler.Reply.ok(listObject(copies(s, "game_categories", o -> true))));
        // info[0]: {"list":[QiPaiTwoBean...]} (the 星火 lobby's QiPaiViewHolder, MePageBridge): what the lobby
        // opens, the app's own lotteries (ismy 1) and youyou card games; a paged request (the bet panels'
        // ThirdGameHolder sends page and limit) gets all the category's games, third-party ones too, one per info item.
        b.register("Caipiao.GetQipaiTwo", (p, s) -> {
            List<JSONObject> games = copies(s, "games", o -> is(o, "category_id", p.get("category_id")));
            if (p.containsKey("page")) {
                return list(page(games, p));
            }
            games.removeIf(o -> "0".equals(o.getString("ismy")) && !"youyou".equals(o.getString("biaoshi")));
            return Handler.Reply.ok(listObject(games));
        });
        b.register("Caipiao.GetYouyouGameList", (p, s) -> Handler.Reply.ok(listObject(copies(s, "games", o -> "youyou".equals(o.getString("biaoshi"))))));
        // info[0]: {"kefu_url", and the customer-service account: "uid", "nickname", "avatar"} (MainMeViewHolder).
        b.register("Caipiao.Kefu", (p, s) -> {
            JSONObject o = new JSONObject(true);
            o.put("kefu_url", s.config().getString("kefu_url"));
            ImServices.putServiceAccount(o, s);
            return Handler.Reply.ok(o);
        });
        // Move all the user's third-party game wallets (WalletServices' game_wallets) back to the balance.
        // QiPaiViewHolder reloads the balance after huishou and toasts guiji's msg.
        b.register("Gameapi.huishou", (p, s) -> WalletServices.collectGames(p, s, "回收成功"));
        b.register("Gameapi.guiji", (p, s) -> WalletServices.collectGames(p, s, "归集成功"));

        // ---- pay tab and the games tab's balance ----
        // info[0]: {"balance":..,"coin":..} (CommonHttpApi.getBalance/getBalanceFull read the raw body).
        // sign: hex SHA-256 of "sign_salt|sync_api_key|user_id|timestamp" (ApiConfig.signBalance).
        b.register("Sync.Balance", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("user_id"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            if (!syncSignOk(s, p.get("sign"), p.get("user_id"), p.get("timestamp"))) {
                return Handler.Reply.fail(1001, "签名错误");
            }
            BetServices.settle(s); // the balance with the drawn bets' wins paid
            JSONObject o = new JSONObject(true);
            o.put("balance", amount(user.getString("balance")).toPlainString());
            o.put("coin", amount(user.getString("coin")).toPlainString());
            return Handler.Reply.ok(o);
        });
        // info[0]: {"list":[PayMethod...]} (MainPayViewHolder.loadData).
        b.register("Charge.getqudao", (p, s) -> Handler.Reply.ok(listObject(charge(s, "channels", o -> true))));
        // info[0]: {"list":[{"qudaoid":..,"moneylist":[CoinBean...]}], aliapp_partner, aliapp_seller_id,
        // aliapp_key_android, wx_appid, aliapp_notify} (MainPayViewHolder.loadChargeRules).
        b.register("Charge.getcharge_rules", (p, s) -> {
            JSONObject info = listObject(charge(s, "rules", o -> is(o, "qudaoid", p.get("qudaoid"))));
            info.putAll(copy(s.data().getJSONObject("charge").getJSONObject("pay_params")));
            return Handler.Reply.ok(info);
        });

        // ---- me tab ----
        // info[0]: {"is_set":"0"|"1"} (MainMeViewHolder.showPayPasswordDialog).
        b.register("User.getPayPasswordStatus", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject o = new JSONObject(true);
            o.put("is_set", isBlank(user.getString("pay_pass")) ? "0" : "1");
            return Handler.Reply.ok(o);
        });
    }

    // ==================== notices, bonus, user ====================

    /** Four groups in the order MainActivity reads them: home, game, charge, video; {"list":[{"content":..}]}. */
    private static Handler.Reply notices(State s) {
        JSONObject notices = s.data().getJSONObject("notices");
        List<JSONObject> groups = new ArrayList<>();
        for (String key : new String[]{"home", "game", "charge", "video"}) {
            JSONArray texts = notices == null ? null : notices.getJSONArray(key);
            JSONArray list = new JSONArray();
            for (int i = 0; texts != null && i < texts.size(); i++) {
                JSONObject content = new JSONObject(true);
                content.put("content", texts.getString(i));
                list.add(content);
            }
            JSONObject group = new JSONObject(true);
            group.put("list", list);
            groups.add(group);
        }
        return list(groups);
    }

    /**
     * info[0]: {"bonus_switch","bonus_day","is_sign","count_day","bonus_list":[{"day","coin"}...]}
     * (MainActivity.showBonusDialog shows the popup for bonus_switch 1 and is_sign 0). count_day is
     * the user's run of daily sign-ins (broken by a missed day), bonus_day the day of the seven
     * that today's sign-in is (or was).
     */
    private static Handler.Reply bonusInfo(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject bonus = s.data().getJSONObject("bonus");
        synchronized (bonus) {
            int countDay = countDay(bonus, user);
            boolean signed = signedToday(bonus, user);
            JSONObject o = new JSONObject(true);
            o.put("bonus_switch", bonusSwitch(bonus, user));
            o.put("bonus_day", signed ? (countDay - 1) % 7 + 1 : countDay % 7 + 1);
            o.put("is_sign", signed ? 1 : 0);
            o.put("count_day", String.valueOf(countDay));
            o.put("bonus_list", copy(bonus.getJSONArray("bonus_list")));
            return Handler.Reply.ok(o);
        }
    }

    /** Today's sign-in: adds that day's coin to the user's coin (BonusPopupView: code 0 is success). */
    private static Handler.Reply receiveBonus(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject bonus = s.data().getJSONObject("bonus");
        synchronized (bonus) {
            if (!"1".equals(bonusSwitch(bonus, user))) {
                return Handler.Reply.fail(1001, "签到奖励未开启");
            }
            if (signedToday(bonus, user)) {
                return Handler.Reply.fail(1002, "今天已经签到过了");
            }
            int countDay = countDay(bonus, user) + 1;
            int day = (countDay - 1) % 7 + 1;
            JSONArray bonusList = bonus.getJSONArray("bonus_list");
            String coin = "0";
            for (int i = 0; i < bonusList.size(); i++) {
                if (bonusList.getJSONObject(i).getIntValue("day") == day) {
                    coin = bonusList.getJSONObject(i).getString("coin");
                }
            }
            synchronized (user) {
                user.put("coin", amount(user.getString("coin")).add(amount(coin)).toPlainString());
            }
            JSONObject record = new JSONObject(true);
            record.put("count_day", countDay);
            record.put("sign_date", LocalDate.now().toString());
            signedUsers(bonus).put(user.getString("uid"), record);
            return Handler.Reply.okMsg("签到成功");
        }
    }

    /** The site's bonus switch, or the user's own where the seed gives the user one. */
    private static String bonusSwitch(JSONObject bonus, JSONObject user) {
        String own = user.getString("bonus_switch");
        return own != null ? own : bonus.getString("bonus_switch");
    }

    private static JSONObject signedUsers(JSONObject bonus) {
        JSONObject signed = bonus.getJSONObject("signed");
        if (signed == null) {
            signed = new JSONObject(true);
            bonus.put("signed", signed);
        }
        return signed;
    }

    /** The run of daily sign-ins that today's sign-in continues (or continued). */
    private static int countDay(JSONObject bonus, JSONObject user) {
        JSONObject record = signedUsers(bonus).getJSONObject(user.getString("uid"));
        if (record == null) {
            return 0;
        }
        LocalDate last = LocalDate.parse(record.getString("sign_date"));
        LocalDate today = LocalDate.now();
        return last.equals(today) || last.equals(today.minusDays(1)) ? record.getIntValue("count_day") : 0;
    }

    private static boolean signedToday(JSONObject bonus, JSONObject user) {
        JSONObject record = signedUsers(bonus).getJSONObject(user.getString("uid"));
        return record != null && LocalDate.now().toString().equals(record.getString("sign_date"));
    }

    /** info[0]: the user with the UserBean names (ApiClient2.UserCallback; the me tab, the start's login check). */
    private static Handler.Reply baseInfo(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject o = new JSONObject(true);
        o.put("id", user.getString("uid"));
        o.put("user_nicename", user.containsKey("user_nicename") ? user.getString("user_nicename") : user.getString("user_nickname"));
        o.put("avatar", user.getString("avatar"));
        o.put("avatar_thumb", user.containsKey("avatar_thumb") ? user.getString("avatar_thumb") : user.getString("avatar"));
        o.put("sex", user.getIntValue("sex"));
        o.put("signature", stringOr(user, "signature", ""));
        o.put("city", stringOr(user, "city", ""));
        o.put("location", stringOr(user, "location", ""));
        o.put("birthday", stringOr(user, "birthday", ""));
        o.put("coin", amount(user.getString("coin")).toPlainString());
        o.put("level", Math.max(1, user.getIntValue("level")));
        o.put("level_anchor", Math.max(1, user.getIntValue("level_anchor")));
        synchronized (s) {
            o.put("fans", LiveServices.fans(s, user.getString("uid")));
            o.put("follows", LiveServices.roomList(s, "user_follows", user.getString("uid")).size());
            JSONArray collects = user.getJSONArray("video_collects");
            o.put("collects", collects == null ? 0 : collects.size());
        }
        o.put("nobility_id", user.getIntValue("nobility_id"));
        o.put("nobility_expiretime", user.getLongValue("nobility_expiretime"));
        o.put("isyouke", stringOr(user, "isyouke", "0"));
        o.put("mobile", user.getString("mobile"));
        // The me tab's menu groups (MainMeViewHolder: each {"list": [UserItemBean...]}), from the seed's "me_menus".
        o.put("list", copy(s.data().getJSONArray("me_menus")));
        return Handler.Reply.ok(o);
    }

    private static boolean syncSignOk(State s, String sign, String uid, String timestamp) {
        JSONObject security = s.security();
        String text = String.join("|", security.getString("sign_salt"), security.getString("sync_api_key"), uid, timestamp);
        return sign != null && sign.equalsIgnoreCase(Backend.sha256Hex(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ==================== data sets ====================

    /** The live rooms of a class (all when none is given), the replayed ("pseudo") ones or the live ones. */
    private static List<JSONObject> rooms(State s, String classId, boolean pseudo) {
        return copies(s, "live_rooms", o -> isPseudo(o) == pseudo
                && (isBlank(classId) || is(o, "liveclassid", classId)));
    }

    private static boolean isPseudo(JSONObject room) {
        return "1".equals(room.getString("pseudo"));
    }

    /** Videos with their poster's userinfo (VideoBean.userinfo). */
    private static List<JSONObject> videos(State s, Predicate<JSONObject> filter) {
        List<JSONObject> videos = copies(s, "videos", filter);
        for (JSONObject v : videos) {
            JSONObject userinfo = new JSONObject(true);
            userinfo.put("id", v.getString("uid"));
            userinfo.put("user_nicename", v.getString("user_nicename"));
            userinfo.put("avatar", v.getString("avatar"));
            userinfo.put("avatar_thumb", v.getString("avatar"));
            v.put("userinfo", userinfo);
        }
        return videos;
    }

    private static List<JSONObject> charge(State s, String key, Predicate<JSONObject> filter) {
        JSONArray items = s.data().getJSONObject("charge").getJSONArray(key);
        return filtered(items, filter);
    }

    /** Copies of the seed array's objects that pass the filter, in seed order. */
    private static List<JSONObject> copies(State s, String key, Predicate<JSONObject> filter) {
        return filtered(s.data().getJSONArray(key), filter);
    }

    private static List<JSONObject> filtered(JSONArray items, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject o = items.getJSONObject(i);
            if (filter.test(o)) {
                out.add(copy(o));
            }
        }
        return out;
    }

    /** The request's page (parameter p, else page; from 1) of the items. */
    private static List<JSONObject> page(List<JSONObject> items, Map<String, String> p) {
        int from = (pageNumber(p) - 1) * PAGE_SIZE;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    private static int pageNumber(Map<String, String> p) {
        String page = p.containsKey("p") ? p.get("p") : p.get("page");
        try {
            return Math.max(1, Integer.parseInt(page.trim()));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** {"list":[...]} */
    private static JSONObject listObject(List<JSONObject> items) {
        JSONObject o = new JSONObject(true);
        o.put("list", new JSONArray(new ArrayList<>(items)));
        return o;
    }

    /** The items as the info list itself, one per element. */
    private static Handler.Reply list(List<JSONObject> items) {
        return new Handler.Reply(0, "", items);
    }


    private static JSONObject copy(JSONObject o) {
        return o == null ? new JSONObject(true) : JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    private static JSONArray copy(JSONArray a) {
        return a == null ? new JSONArray() : JSON.parseArray(a.toJSONString());
    }

    /** The object's value under key, as text, equals the value (a missing one equals nothing). */
    private static boolean is(JSONObject o, String key, String value) {
        String v = o.getString(key);
        return v != null && v.equals(value);
    }

    private static BigDecimal amount(String s) {
        try {
            return isBlank(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String stringOr(JSONObject o, String key, String fallback) {
        String v = o.getString(key);
        return v == null ? fallback : v;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
