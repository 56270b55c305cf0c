package com.alraro.support;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * The live rooms' requests to the app API: room lists, room entry and charging, gifts, backpack, red packets,
 * goods, reports. Each carries the session's uid and token and a tag by which its screen cancels it.
 */
public final class LiveApi {

    private LiveApi() {
    }

    private static GetRequest<String> get(String service, String tag) {
        return ApiClient.getInstance().<String>getRequest(service, tag)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken());
    }

    private static PostRequest post(String service, String tag) {
        return (PostRequest) ApiClient.getInstance().postRequest(service, tag)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken());
    }

    public static void cancel(String tag) {
        ApiClient.getInstance().cancelRequests(tag);
    }

    public static void cancelRequest(String tag) {
        cancel(tag);
    }

    // ==================== room lists ====================

    public static void getLiveType(ApiCallback callback) {
        get("Home.getLiveType", "getLiveType").execute(callback);
    }

    public static void getHotLive(int page, String classId, ApiCallback callback) {
        get("Home.getHot", "getHot")
                .params("p", page)
                .params("liveclassid", classId)
                .execute(callback);
    }

    public static void getPseudoLiveByClass(int classId, int page, ApiCallback callback) {
        get("Home.getPseudoLiveByClass", "getPseudoLiveByClass")
                .params("liveclassid", classId)
                .params("p", page)
                .execute(callback);
    }

    public static void getNear(int page, String province, ApiCallback callback) {
        get("Home.getNear", "getNear")
                .params("p", page)
                .params("province", province)
                .execute(callback);
    }

    public static void getNearbyProvinces(ApiCallback callback) {
        get("Home.getNearbyProvinces", "getNearbyProvinces").execute(callback);
    }

    /** The rooms where the user is an admin. */
    public static void getAdminRooms(int page, ApiCallback callback) {
        get("Livemanage.getMyAdminRoomList", "getMyAdminRoomList")
                .params("p", page)
                .execute(callback);
    }

    // ==================== room ====================

    /** The live state of a user's room (info[0]), to enter it from the user's page. */
    public static void getLiveInfo(String liveUid, ApiCallback callback) {
        get("Live.getLiveInfo", "getLiveInfo")
                .params("liveuid", liveUid)
                .execute(callback);
    }

    /** The anchor's settings before opening a room. */
    public static void getAnchorConfig(ApiCallback callback) {
        get("Live.getAnchorConfig", "getAnchorConfig").execute(callback);
    }

    public static void getUserList(String liveUid, String stream, ApiCallback callback) {
        get("Live.getUserLists", "getUserList")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .execute(callback);
    }

    /** Pays a charged room's entry fee. */
    public static void roomCharge(String liveUid, String stream, ApiCallback callback) {
        post("Live.roomCharge", "roomShoufei")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .execute(callback);
    }

    /** Pays a timed room's next period. */
    public static void timeCharge(String liveUid, String stream, ApiCallback callback) {
        post("Live.timeCharge", "timeCharge")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .execute(callback);
    }

    /** Whether the user may still watch the charged room for free (code 0). */
    public static void checkTrial(String liveUid, String stream, ApiCallback callback) {
        get("Live.checkTrial", "checkTrial")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .execute(callback);
    }

    public static void getReportList(ApiCallback callback) {
        get("Live.getReportClass", "getLiveReportList").execute(callback);
    }

    public static void submitReport(String toUid, String content, ApiCallback callback) {
        post("Live.setReport", "setReport")
                .params("touid", toUid)
                .params("content", content)
                .execute(callback);
    }

    // ==================== gifts, coins, backpack ====================

    /** The room's gift list; the raw reply goes to the callback. */
    public static void getLiveGiftInfo(String liveUid, StringCallback callback) {
        get("Live.getGiftList", "getGiftList")
                .params("liveuid", liveUid)
                .execute(callback);
    }

    public static void getCoin(ApiCallback callback) {
        get("Live.getCoin", "getCoin").execute(callback);
    }

    /** isBackpack 1 sends a backpack gift; isSticker 1 a sticker gift. touids is comma-separated. */
    public static void sendGift(String liveUid, String stream, String touids, int giftId, String count, int isBackpack,
                                int isSticker, ApiCallback callback) {
        post("Live.sendGift", "sendGift")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .params("touids", touids)
                .params("giftid", giftId)
                .params("giftcount", count)
                .params("ispack", isBackpack)
                .params("is_sticker", isSticker)
                .execute(callback);
    }

    public static void getBackpack(int type, ApiCallback callback) {
        get("Backpack.getBackpack", "Backpack.getBackpack")
                .params("type", type)
                .execute(callback);
    }

    public static void getBackpackGifts(int type, ApiCallback callback) {
        getBackpack(type, callback);
    }

    /** mode 1 sends an even packet, 0 a lucky one; isAnonymous 0 hides the sender. */
    public static void sendRedPack(String groupId, String money, String num, String desc, int mode, int isAnonymous,
                                   ApiCallback callback) {
        post("Red.sendRed", "sendRedPack")
                .params("stream", groupId)
                .params("coin", money)
                .params("nums", num)
                .params("des", desc)
                .params("type", mode)
                .params("type_grant", isAnonymous)
                .execute(callback);
    }

    public static void claimDailyTask(String taskId, ApiCallback callback) {
        post("Task.receiveReward", "claimDailyTask")
                .params("taskid", taskId)
                .execute(callback);
    }

    // ==================== goods ====================

    /** A page of goods; key is the search text, or the room owner's uid for the room's goods. */
    public static void getGoodsList(int page, String key, ApiCallback callback) {
        get("Shop.GetGoodsList", "Shop.GetGoodsList")
                .params("p", page)
                .params("key", key)
                .execute(callback);
    }

    /** Puts goods on sale in the anchor's room (isSale 1) or takes them off (0). Tagged "Shop.SetSale". */
    public static void setSale(String goodsId, int isSale, ApiCallback callback) {
        post("Shop.SetSale", "Shop.SetSale")
                .params("goodsid", goodsId)
                .params("issale", isSale)
                .execute(callback);
    }

    /** The gifts of one gift-panel page (type 0 the gifts, 1 the second tab). Tagged "getGifts". */
    public static void getGifts(int type, ApiCallback callback) {
        get("Live.getGifts", "getGifts")
                .params("type", type)
                .execute(callback);
    }

    /** Today's tasks of the user, one DailyTaskBean ({id, title, tip, status}) per info element. */
    public static void getDailyTasks(ApiCallback callback) {
        get("Task.getTaskList", "getDailyTasks").execute(callback);
    }

    /** Opens the anchor's room: title, type (0 normal, 1 password, 2 ticket, 3 timed) and its value, class. */
    public static void createRoom(String title, int type, String typeVal, String classId, ApiCallback callback) {
        post("Live.createRoom", "createRoom")
                .params("title", title)
                .params("type", type)
                .params("type_val", typeVal)
                .params("liveclassid", classId)
                .execute(callback);
    }

    /** The anchor's push paused (status 0) or going on (1). */
    public static void changeLive(String stream, int status, ApiCallback callback) {
        post("Live.changeLive", "changeLive")
                .params("stream", stream)
                .params("status", status)
                .execute(callback);
    }

    /** Ends the anchor's live. */
    public static void stopRoom(String stream, ApiCallback callback) {
        post("Live.stopRoom", "stopRoom")
                .params("stream", stream)
                .execute(callback);
    }

    /** Makes a viewer an admin of the anchor's room, or no longer one (info[0] {"isadmin"}). */
    public static void setAdmin(String toUid, ApiCallback callback) {
        post("Live.setAdmin", "setAdmin")
                .params("touid", toUid)
                .execute(callback);
    }

    /** Mutes a viewer in the anchor's room. */
    public static void setShutUp(String toUid, ApiCallback callback) {
        post("Live.setShutUp", "setShutUp")
                .params("touid", toUid)
                .execute(callback);
    }

    /** The goods on sale in a room (info[0] {"nums", "list"}). Tagged "Shop.GetSale". */
    public static void getSaleGoods(int page, String liveUid, ApiCallback callback) {
        get("Shop.GetSale", "Shop.GetSale")
                .params("p", page)
                .params("liveuid", liveUid)
                .execute(callback);
    }

    /** A page of the live rooms of the anchors the user follows; info[0] holds the room list. Tagged "getFollow". */
    public static void getFollowLive(int page, ApiCallback callback) {
        get("Home.getFollow", "getFollow")
                .params("p", page)
                .execute(callback);
    }
}
