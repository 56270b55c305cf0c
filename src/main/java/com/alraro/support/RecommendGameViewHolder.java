/*
 * Shows a four-column grid of games for one gameKey and fills in each game's play names from the
 * server before the grid shows the list. loadData fetches the game list, then loadPlays walks it
 * one game at a time. Each game gets one GetPlayMethods request, and the next game is only
 * requested from that request's callback, so the requests never overlap. Each response is parsed
 * into display names through the static code-to-name maps. Those names are filtered and reordered
 * per game type, then stored in the two per-game maps. After the last game, the adapter and the
 * optional PlaysCallback receive the list and both maps on the UI thread.
 */
package com.alraro.support;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alraro.common.bean.QiPaiTwoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐游戏ViewHolder
 * 展示真实游戏列表（标签名称.biaoshi）
 * 游戏玩法根据游戏类型动态设置，不是固定的
 */
public class RecommendGameViewHolder extends BaseViewHolder2 {
    
    /**
     * Found in initViews and given a 4-column GridLayoutManager there, so initViews must run
     * before loadData sets the adapter on it.
     */
    private RecyclerView recyclerView;
    /**
     * Created once in the first attached loadData and reused afterwards; it stays null until then,
     * which is why getBeans can return null.
     */
    private GameListAdapter adapter;
    
    // 保存所有游戏的玩法显示名称 Key:biaoshi, Value:玩法名称数组
    private Map<String, List<String>> playNamesByGame = new HashMap<>();
    
    // 保存所有游戏的玩法明细（用于获取 play_type 等数据）Key:biaoshi, Value:PlayItem数组
    private Map<String, List<PlayItem>> playItemsByGame = new HashMap<>();
    
    // 玩法数据回调
    public interface PlaysCallback {
        /**
         * Receives the holder's own map objects rather than snapshots, so later loads that
         * overwrite entries also change what the receiver sees.
         */
        void onPlaysLoaded(List<QiPaiTwoBean> beans,
                          Map<String, List<String>> playNamesByGame,
                          Map<String, List<PlayItem>> playItemsByGame);
    }
    
    /**
     * Optional; when null, the finished list still reaches the adapter but nobody else is
     * notified.
     */
    private PlaysCallback playsCallback;
    
    /**
     * Passed unchanged to GameListAdapter when the adapter is first created.
     */
    private GameItemContext itemContext;
    
    /**
     * Final key sent to getQipaiSecondLevel to choose which game list this holder shows.
     */
    private final String gameKey;
    
    /**
     * Only stores its arguments; views and data are set up later by initViews and loadData.
     */
    public RecommendGameViewHolder(Context context, ViewGroup parent, GameItemContext itemContext, String gameKey) {
        super(context, parent);
        this.itemContext = itemContext;
        this.gameKey = gameKey;
    }
    
    /**
     * 根据游戏类型获取对应的玩法名称
     */
    private static Map<String, String> pk10PlayNames() {
        // Each accessor hands out the single shared static map, so a change made through any
        // caller would be seen by every instance of this holder.
        return pk10PlayNames;
    }

    private static Map<String, String> fiveElementNames() {
        return fiveElementNames;
    }

    private static Map<String, String> bigSmallPlayNames() {
        return bigSmallPlayNames;
    }

    private static Map<String, String> dragonTigerPlayNames() {
        return dragonTigerPlayNames;
    }

    private static Map<String, String> zjhPlayNames() {
        return zjhPlayNames;
    }

    private static Map<String, String> tenThousandPlayNames() {
        return tenThousandPlayNames;
    }
    
    private static Map<String, String> sumPlayNames() {
        return sumPlayNames;
    }

    /**
     * Used as the last fallback in the play_type mapping, for any game code that matches none of
     * the other keywords.
     */
    private static final Map<String, String> bigSmallPlayNames = new HashMap<String, String>() {{
        put("BIG", "大"); put("SMALL", "小");
        put("ODD", "单"); put("EVEN", "双");
        put("BIG_ODD", "大单"); put("BIG_EVEN", "大双");
        put("SMALL_ODD", "小单"); put("SMALL_EVEN", "小双");
        put("SUM", "和值");
        put("SUM_BIG", "和大"); put("SUM_SMALL", "和小");
        put("SUM_ODD", "和单"); put("SUM_EVEN", "和双");
        put("EXTREME_BIG", "极大"); put("EXTREME_SMALL", "极小");
        put("EXTREME_ODD", "极单"); put("EXTREME_EVEN", "极双");
        put("LEOPARD", "豹子"); put("STRAIGHT", "顺子"); put("PAIR", "对子");
        put("RED", "红波"); put("GREEN", "绿波"); put("BLUE", "蓝波");
        put("TAIL_BIG", "尾大"); put("TAIL_SMALL", "尾小");
        put("TAIL_ODD", "尾单"); put("TAIL_EVEN", "尾双");
    }};
    
    /**
     * Chosen when the lower-cased game code contains "11x5"; its names line up with the 11x5
     * entries in the display order.
     */
    private static final Map<String, String> sumPlayNames = new HashMap<String, String>() {{
        put("DRAGON", "龙");
        put("TIGER", "虎");
        put("SUM_BIG", "和大");
        put("SUM_SMALL", "和小");
        put("SUM_EVEN", "和双");
        put("SUM_ODD", "和单");
        put("BIG_ODD", "大单");
        put("BIG_EVEN", "大双");
        put("SMALL_ODD", "小单");
        put("SMALL_EVEN", "小双");
    }};
    
    /**
     * Chosen for game codes containing "pk10"; its names match the pk10/xyft display order.
     */
    private static final Map<String, String> dragonTigerPlayNames = new HashMap<String, String>() {{
        put("DRAGON", "龙"); put("TIGER", "虎"); put("TIE", "和");
        put("SUM_BIG_ODD", "大单"); put("SUM_BIG_EVEN", "大双");
        put("SUM_SMALL_ODD", "小单"); put("SUM_SMALL_EVEN", "小双");
        put("TOP5_BIG", "前五大"); put("TOP5_SMALL", "前五小");
        put("TOP5_DRAGON", "前五龙"); put("TOP5_TIGER", "前五虎");
        put("TOP5_TIE", "前五和");
        put("SUM_BIG", "和大"); put("SUM_SMALL", "和小");
    }};
    
    /**
     * Chosen for "ssc" or "shishicai" codes; its values keep the middle dot, which is only removed
     * for zjh.
     */
    private static final Map<String, String> tenThousandPlayNames = new HashMap<String, String>() {{
        put("LEOPARD", "豹子"); put("STRAIGHT", "顺子"); put("PAIR", "对子");
        put("BIG_0", "万·位大"); put("SMALL_0", "万·位小");
        put("ODD_0", "万·位单"); put("EVEN_0", "万·位双");
        put("DRAGON_0_4", "万·龙"); put("TIGER_0_4", "万·虎");
        put("MIX_0_BIG_ODD", "万·大单");
    }};
    
    /**
     * Chosen when the code contains "kl8" or "kuaile8", despite the map's name; its values match
     * the kl8 display order.
     */
    private static final Map<String, String> pk10PlayNames = new HashMap<String, String>() {{
        put("ELEMENT_GOLD", "五行金"); put("ELEMENT_WOOD", "五行木");
        put("ELEMENT_WATER", "五行水"); put("ELEMENT_FIRE", "五行火");
        put("ELEMENT_EARTH", "五行土");
        put("CONSECUTIVE_3", "三连号");
        put("CONSECUTIVE_4", "四连号");
        put("CONSECUTIVE_5", "五连号");
        put("SPAN_BIG", "跨度大");
        put("SPAN_SMALL", "跨度小");
    }};
    
    /**
     * Checked first in the mapping chain, so any code containing "lhc" or "liuhecai" uses these
     * names even if it also contains another keyword.
     */
    private static final Map<String, String> fiveElementNames = new HashMap<String, String>() {{
        put("ELEMENT_GOLD", "金"); put("ELEMENT_WOOD", "木"); put("ELEMENT_WATER", "水");
        put("ELEMENT_FIRE", "火"); put("ELEMENT_EARTH", "土");
        put("COLOR_RED", "红波"); put("COLOR_BLUE", "蓝波"); put("COLOR_GREEN", "绿波");
        put("TOTAL_ODD", "总和单"); put("TOTAL_EVEN", "总和双");
        put("TOTAL_BIG", "总大"); put("TOTAL_SMALL", "总小");
    }};
    
    /**
     * Shared by the yxx, zjh, nn and bjl exact codes and by any code containing "qipai" or
     * "chess".
     */
    private static final Map<String, String> zjhPlayNames = new HashMap<String, String>() {{
        put("FISH", "鱼"); put("SHRIMP", "虾"); put("CRAB", "蟹");
        put("CHICKEN", "公鸡"); put("GOURD", "葫芦"); put("SINGLE_CARD", "单牌");
        put("LEOPARD", "豹子"); put("STRAIGHT", "顺子"); put("PAIR", "对子");
        put("SAME_SUIT", "同花");
    }};
    
    /** 获取API基础地址 */
    private String apiBaseUrl() {
        // The service name is appended directly after "?service=", so each call passes just a name
        // such as Caipiao.GetPlayMethods.
        String baseUrl = UserSession.getBaseUrl();
        if (baseUrl != null && !baseUrl.isEmpty()) {
            // A null or empty session base URL falls through to the fixed default below instead of
            // producing a relative URL.
            return baseUrl + "/caipiao/phalapi/?service=";
        }
        return "http://10.0.2.2:8080/caipiao/phalapi/?service=";
    }
    
    /**
     * 获取所有游戏的玩法名称，Key 为游戏的 biaoshi
     */
    public Map<String, List<String>> getPlayNamesByGame() {
        // Returns the live map; its entries are replaced per game as loads finish, and nothing
        // ever removes them.
        return playNamesByGame;
    }
    
    public void setPlaysCallback(PlaysCallback callback) {
        // Should be set before loadData, because the callback fires only once, at the end of the
        // loading chain.
        this.playsCallback = callback;
    }
    
    /**
     * 为每个游戏加载玩法数据
     */
    private void loadPlays(List<QiPaiTwoBean> beans, int index) {
        // The recursion ends when index passes the last bean; an index equal to size means every
        // game has had its single request.
        if (index >= beans.size()) {
            // 所有游戏的玩法都加载完成，通知回调并更新 Adapter
            if (context instanceof Activity) {
                // The OkGo callbacks may run off the main thread, so adapter and callback work is
                // posted to the UI thread.
                final List<QiPaiTwoBean> finalBeans = beans;
                ((Activity) context).runOnUiThread(() -> {
                    // 更新 Adapter
                    adapter.setItems(finalBeans);
                    // 通知 Activity
                    if (playsCallback != null) {
                        // Sends the same bean list that went to the adapter; some beans may have
                        // updated plays and ismy values, others not.
                        playsCallback.onPlaysLoaded(finalBeans, playNamesByGame, playItemsByGame);
                    }
                });
            }
            return;
        }
        
        // The bean is final so the async callbacks can set its plays text once the response
        // arrives.
        final QiPaiTwoBean bean = beans.get(index);
        // The original biaoshi stays the key for both maps and for all type checks below; only the
        // request parameter is remapped.
        final String gameCode = bean.getBiaoshi();
        
        // 以 28 结尾的标识统一映射为 "pc28"
        String apiGameCode = gameCode;
        // For example, a biaoshi of "xy28" is requested as "pc28", while its results are still
        // stored under "xy28".
        if (gameCode != null && gameCode.endsWith("28")) {
            apiGameCode = "pc28";
        }
        AppLogger.log("RecommendGameViewHolder", "loadPlaysForGames: name=" + bean.getName() + ", biaoshi='" + gameCode + "' -> gameCode='" + apiGameCode + "'");
        
        // Null or empty codes get no request and move straight to the next index, so the chain
        // still reaches its end.
        if (apiGameCode == null || apiGameCode.isEmpty()) {
            // 跳过，加载下一个
            loadPlays(beans, index + 1);
            return;
        }
        
        // 调用 GetPlayMethods API
        String apiUrl = apiBaseUrl() + "Caipiao.GetPlayMethods";
        AppLogger.log("RecommendGameViewHolder", "Loading plays for: biaoshi='" + gameCode + "', url=" + apiUrl);
        
        final String requestGameCode = apiGameCode;
        // The tag matches the one cancelled in onDestroy, so a pending play request can be stopped
        // when the holder is destroyed.
        OkGo.<String>get(apiUrl)
            .tag("CP_PLAY_METHODS")
                .params("game_code", apiGameCode)
            .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') raw response: " + body);
                        
                        // Any parse or null-access failure is caught and logged so the chain still
                        // advances below; that bean keeps its old plays text.
                        try {
                            JSONObject json = JSON.parseObject(body);
                            int ret = json.getIntValue("ret");
                            AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') ret=" + ret);
                            
                            // Data is used only when both the outer ret is 200 and data.code is 0;
                            // every other path just logs.
                            if (ret == 200) {
                                JSONObject data = json.getJSONObject("data");
                                if (data != null) {
                                    int code = data.getIntValue("code");
                                    AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') data.code=" + code);
                                    
                                    if (code == 0) {
                                        JSONObject info = data.getJSONObject("info");
                                        if (info != null) {
                                            JSONArray tabs = info.getJSONArray("tabs");
                                            AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') tabs size=" + (tabs != null ? tabs.size() : 0));
                                            
                                            if (tabs != null && tabs.size() > 0) {
                                                List<String> displayNames = new ArrayList<>();
                                                List<PlayItem> playItems = new ArrayList<>();
                                                
                                                // 遍历 tabs，收集所有玩法
                                                for (int i = 0; i < tabs.size(); i++) {
                                                    JSONObject tab = tabs.getJSONObject(i);
                                                    // A null tab yields an empty name and no plays, so
                                                    // it adds nothing.
                                                    String tabName = tab != null ? tab.getString("tab_name") : "";
                                                    JSONArray plays = tab != null ? tab.getJSONArray("plays") : null;
                                                    
                                                    AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') tab[" + i + "] name=" + tabName + ", plays size=" + (plays != null ? plays.size() : 0));
                                                    
                                                    if (plays != null) {
                                                        for (int j = 0; j < plays.size(); j++) {
                                                            JSONObject play = plays.getJSONObject(j);
                                                            String playName = play != null ? play.getString("play_name") : "";
                                                            String playType = play != null ? play.getString("play_type") : "";
                                                            String odds = play != null ? play.getString("odds") : "";
                                                            String ruleType = play != null ? play.getString("rule_type") : "";
                                                            
                                                            // Worked out from the original biaoshi, not from the
                                                            // pc28 code; for example, "xy28" contains none of
                                                            // the keywords and so falls back to the big/small
                                                            // names.
                                                            String lowerGame = gameCode != null ? gameCode.toLowerCase() : "";
                                                            final boolean isPk10 = lowerGame.contains("pk10");
                                                            
                                                            // 非 PK10 且 play_name 非空时直接使用 play_name；否则按游戏类型从 play_type 映射
                                                            String displayName;
                                                            // For pk10 codes, play_name is always ignored and
                                                            // play_type is looked up. For other games, a
                                                            // non-empty play_name is used as is, and only a
                                                            // missing play_name leads to the map.
                                                            if (!isPk10 && playName != null && !playName.isEmpty()) {
                                                                displayName = playName;
                                                                // "鸡" 显示为 "公鸡"
                                                                if ("鸡".equals(displayName)) {
                                                                    displayName = "公鸡";
                                                                }
                                                            } else {
                                                                // PK10 或 play_name 为空：从 play_type 映射
                                                                Map<String, String> mapping = lowerGame.contains("lhc") || lowerGame.contains("liuhecai")
                                                                        ? fiveElementNames()
                                                                        : (isPk10
                                                                            ? dragonTigerPlayNames()
                                                                            : (lowerGame.equals("yxx") || lowerGame.equals("zjh") || lowerGame.equals("nn") || lowerGame.equals("bjl")
                                                                                ? zjhPlayNames()
                                                                                : (lowerGame.contains("ssc") || lowerGame.contains("shishicai")
                                                                                    ? tenThousandPlayNames()
                                                                                    : (lowerGame.contains("11x5") ? sumPlayNames()
                                                                                        : (lowerGame.contains("kl8") || lowerGame.contains("kuaile8")
                                                                                            ? pk10PlayNames()
                                                                                            : (lowerGame.contains("qipai") || lowerGame.contains("chess")
                                                                                                ? zjhPlayNames()
                                                                                                : bigSmallPlayNames()))))));
                                                                // A play_type missing from the chosen map, or a null
                                                                // play_type, gives null, and such plays are dropped
                                                                // by the non-empty check below.
                                                                displayName = mapping.get(playType);
                                                                // 未映射的 playType 不显示
                                                                if (displayName == null) {
                                                                    displayName = null;
                                                                }
                                                            }
                                                            
                                                            AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') play[" + j + "]: play_name='" + playName + "', play_type='" + playType + "', display='" + displayName + "', odds='" + odds + "'");
                                                            
                                                            // ZJH: 去掉显示名中的中间点
                                                            if (displayName != null && lowerGame.equals("zjh")) {
                                                                displayName = displayName.replace("·", "");
                                                            }
                                                            // ZJH: API 返回 "散牌" 应显示为 "单牌"
                                                            if (displayName != null && lowerGame.equals("zjh") && "散牌".equals(displayName)) {
                                                                displayName = "单牌";
                                                            }

                                                            // 收集不重复的玩法及其明细
                                                            if (displayName != null && !displayName.isEmpty()) {
                                                                if (!displayNames.contains(displayName)) {
                                                                    displayNames.add(displayName);
                                                                    // The item is added at the same index as its name,
                                                                    // and the reordering below relies on this match.
                                                                    playItems.add(new PlayItem(playType, displayName, odds, ruleType, requestGameCode));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                
                                                // 调试: 打印完整 displayNames 列表
                                                AppLogger.log("RecommendGameViewHolder", "DEBUG biaoshi=" + gameCode + " allPlays: " + displayNames.toString());
                                                
                                                // 按游戏类型确定要展示的玩法及其顺序
                                                String[] desiredPlays = null;
                                                // This second classification uses slightly different
                                                // rules from the mapping chain: "k3" comes first,
                                                // "xyft" joins pk10, and "xuanwu" joins 11x5. So a
                                                // code's display order can come from a different
                                                // group than its names did.
                                                String lowerGkLine = gameCode != null ? gameCode.toLowerCase() : "";
                                                
                                                if ("jsk3".equalsIgnoreCase(gameCode) || lowerGkLine.contains("k3")) {
                                                    desiredPlays = new String[]{
                                                        "大", "小", "单", "双", "大单", "大双", "小单", "小双", "极大", "极小"
                                                    };
                                                } else if (lowerGkLine.contains("lhc") || lowerGkLine.contains("liuhecai")) {
                                                    desiredPlays = new String[]{
                                                        "金", "木", "水", "火", "土", "红波", "蓝波", "绿波", "总和单", "总和双"
                                                    };
                                                } else if (lowerGkLine.contains("pk10") || lowerGkLine.contains("xyft")) {
                                                    desiredPlays = new String[]{
                                                        "龙", "虎", "和", "大单", "大双", "小单", "小双", "前五大", "前五小", "前五和"
                                                    };
                                                } else if (lowerGkLine.equals("yxx")) {
                                                    desiredPlays = new String[]{
                                                        "鱼", "虾", "蟹", "公鸡", "葫芦", "单骰", "骰大", "骰小", "总单", "总双"
                                                    };
                                                } else if (lowerGkLine.equals("zjh")) {
                                                    desiredPlays = new String[]{
                                                        "豹子", "对子", "顺子", "同花", "单牌"
                                                    };
                                                } else if (lowerGkLine.equals("nn") || lowerGkLine.equals("bjl")) {
                                                    // nn and bjl keep the server's order and every
                                                    // collected play, with no filtering.
                                                    desiredPlays = displayNames.toArray(new String[0]);
                                                } else if (lowerGkLine.contains("ssc") || lowerGkLine.contains("shishicai")) {
                                                    desiredPlays = new String[]{
                                                        "豹子", "顺子", "对子",
                                                        "万·位大", "万·位小", "万·位单", "万·位双",
                                                        "万·龙", "万·虎", "万·大单"
                                                    };
                                                } else if (lowerGkLine.contains("11x5") || lowerGkLine.contains("xuanwu")) {
                                                    desiredPlays = new String[]{
                                                        "龙", "虎", "和大", "和小", "和双", "和单",
                                                        "大单", "大双", "小单", "小双"
                                                    };
                                                } else if (lowerGkLine.contains("kl8") || lowerGkLine.contains("kuaile8")) {
                                                    desiredPlays = new String[]{
                                                        "五行金", "五行木", "五行水", "五行火", "五行土",
                                                        "三连号", "四连号", "五连号", "跨度大", "跨度小"
                                                    };
                                                } else {
                                                    desiredPlays = new String[]{
                                                        "大", "小", "单", "双", "豹子", "顺子", "对子", "红波", "绿波", "蓝波"
                                                    };
                                                }
                                                
                                                // 根据desiredPlays的顺序重新排序displayNames和playItems
                                                List<String> sortedDisplayNames = new ArrayList<>();
                                                List<PlayItem> sortedPlayItems = new ArrayList<>();
                                                
                                                // Only names in desiredPlays survive, in
                                                // desiredPlays order. For example, for a k3 game,
                                                // collected names [小, 龙, 大] become [大, 小], and "龙"
                                                // is dropped.
                                                for (String desiredPlay : desiredPlays) {
                                                    int index = displayNames.indexOf(desiredPlay);
                                                    if (index >= 0) {
                                                        sortedDisplayNames.add(desiredPlay);
                                                        // Works because playItems matches displayNames index
                                                        // for index; indexOf returns the first match, which
                                                        // is unique after de-duplication.
                                                        sortedPlayItems.add(playItems.get(index));
                                                    }
                                                }
                                                
                                                // 保存玩法数据（使用排序后的数据）
                                                playNamesByGame.put(gameCode, sortedDisplayNames);
                                                playItemsByGame.put(gameCode, sortedPlayItems);
                                                
                                                // 拼接最多 10 个玩法作为展示文本
                                                int showCount = Math.min(10, sortedDisplayNames.size());
                                                StringBuilder playsStr = new StringBuilder();
                                                for (int i = 0; i < showCount; i++) {
                                                    if (i > 0) playsStr.append(" | ");
                                                    playsStr.append(sortedDisplayNames.get(i));
                                                }
                                                bean.setPlays(playsStr.toString());
                                                // Set only when tabs were present, so ismy marks the
                                                // beans whose plays text came from this load.
                                                bean.setIsmy(1);
                                                
                                                // The logged count is the number of names before
                                                // filtering, not the shown count.
                                                AppLogger.log("RecommendGameViewHolder", "Set plays for biaoshi='" + gameCode + "' (" + bean.getName() + "): plays='" + playsStr.toString() + "' (count=" + displayNames.size() + ", ismy=" + bean.getIsmy() + ")");
                                            } else {
                                                AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') tabs is null or empty");
                                            }
                                        } else {
                                            AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') info is null");
                                        }
                                    } else {
                                        AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') data.code=" + code + ", not 0");
                                    }
                                } else {
                                    AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') data is null");
                                }
                            } else {
                                AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') ret=" + ret + ", not 200");
                            }
                        } catch (Exception e) {
                            AppLogger.log("RecommendGameViewHolder", "解析玩法数据失败 for biaoshi='" + gameCode + "': " + e.getMessage() + ", exception: " + e.toString());
                        }
                        
                        // 继续加载下一个游戏
                        loadPlays(beans, index + 1);
                    }
                    
                    @Override
                    public void onError(Response<String> response) {
                        AppLogger.log("RecommendGameViewHolder", "GetPlayMethods (biaoshi='" + gameCode + "') onError: " + (response != null ? response.message() : "unknown"));
                        // 继续加载下一个游戏
                        loadPlays(beans, index + 1);
                    }
                });
        }
    
    /**
     * 获取第一个游戏bean
     */
    public QiPaiTwoBean getFirstBean() {
        // Returns null both before the adapter exists and when the adapter has no items.
        List<QiPaiTwoBean> beans = getBeans();
        return (beans != null && !beans.isEmpty()) ? beans.get(0) : null;
    }
    
    /**
     * 获取所有beans
     */
    @SuppressWarnings("unchecked")
    public List<QiPaiTwoBean> getBeans() {
        // The adapter exists only after an attached loadData, so callers must handle the null
        // result before then.
        if (adapter != null) {
            return adapter.getItems();
        }
        return null;
    }
    
    @Override
    protected int getLayoutId() {
        // Layout resource the base class inflates for this holder.
        return ItemLayoutIds.RECOMMEND_GAME;
    }
    
    @Override
    public void initViews() {
        // Must run before loadData, which sets the adapter on this view.
        recyclerView = (RecyclerView) findView(ResourceIds2.recyclerView);
        // Fixes the grid at four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    }
    
    @Override
    public void loadData() {
        // Loading while detached is skipped entirely, so no request is made and no adapter is
        // created.
        if (!attached) return;
        
        // The adapter is created once; later calls reuse it and only start a new fetch.
        if (adapter == null) {
            adapter = new GameListAdapter(itemContext);
            recyclerView.setAdapter(adapter);
        }
        
        // 加载真实数据（标签名称.biaoshi）
        CommonHttpApi.getQipaiSecondLevel(
                gameKey,
                new ApiCallback() {
                    @Override
                    public void onSuccess(int ret, String msg, String[] datas) {
                        // Expects datas[0] to be a JSON object whose "list" field holds the game
                        // array; a null or empty datas leaves beans null.
                        List<QiPaiTwoBean> beans = datas == null || datas.length == 0 ? null
                                : JsonListParser.parseList(JSON.parseObject(datas[0]).getString("list"), QiPaiTwoBean.class);
                        // An empty or missing list never starts loadPlays, so the adapter keeps
                        // its previous items and the callback does not fire.
                        if (beans != null && beans.size() > 0) {
                            // 为每个游戏加载玩法数据
                            loadPlays(beans, 0);
                        }
                    }
                });
    }
    
    /**
     * 玩法明细数据
     */
    public static class PlayItem {
        /**
         * Stays in the order of the reordered display names; one item per distinct display name.
         */
        public String playType;
        public String display;
        public String odds;
        public String ruleType;
        /**
         * Holds the code actually sent in the request, so a "…28" game carries "pc28" here while
         * its map key stays the original biaoshi.
         */
        public String gameCode;
        
        public PlayItem(String playType, String display, String odds, String ruleType, String gameCode) {
            this.playType = playType;
            this.display = display;
            this.odds = odds;
            this.ruleType = ruleType;
            this.gameCode = gameCode;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by tag; "CP_PLAY_METHODS" matches the play-method requests,
        // which stops the loading chain before it reaches the adapter.
        CommonHttpApi.cancelRequest("Caipiao_TWO");
        CommonHttpApi.cancelRequest("CP_PLAY_METHODS");
    }
}
