/*
 * View holder that shows a category's games in a grid after loading each game's play methods one
 * at a time. refresh creates the adapter once and requests up to 50 games. A usable list starts
 * loadPlaysFrom at index 0, which sends one play-methods request per game; its PlayMethodsCallback
 * fills this holder's name and info maps and then calls back with index + 1. When the index passes
 * the end, the list goes to the adapter and to the listener, together with the two maps. The
 * static accessors let that callback read the private lookup maps and write the result maps.
 */
package com.alraro.support;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alraro.common.bean.QiPaiTwoBean;
import com.alraro.common.http.Data;
import com.alraro.common.http.JsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * 三方游戏ViewHolder
 * 按classId加载游戏列表,使用 GetQipaiTwo
 * 并加载每个游戏的玩法数据
 */
public final class ThirdGameHolder extends BaseViewHolder2 {

    /**
     * Tag returned by getLogTag for every holder.
     */
    private static final String TAG = "ThirdGameViewHolder";
    /**
     * Handed to the adapter when refresh creates it.
     */
    private GameItemContext mItemClickListener;
    /**
     * Category sent as category_id on each refresh.
     */
    private String mClassId;
    private RecyclerView mRecyclerView;
    /**
     * Created on the first refresh that may load data and reused afterwards; until then it is
     * null, so getGames returns null.
     */
    private GameListAdapter adapter;
    /**
     * May be null, in which case publishGames only updates the adapter.
     */
    private OnGamesLoadedListener listener;

    /** 玩法信息数据类 */
    public static final class PlayInfo {
        /**
         * Immutable record of one resolved play; the callback stores empty strings for missing
         * values.
         */
        private final String playType;
        private final String playName;
        private final String odds;
        private final String ruleType;
        private final String gameCode;

        public PlayInfo(String playType, String playName, String odds, String ruleType, String gameCode) {
            this.playType = playType;
            this.playName = playName;
            this.odds = odds;
            this.ruleType = ruleType;
            this.gameCode = gameCode;
        }

        public String getPlayType() { return playType; }

        public String getPlayName() { return playName; }

        public String getOdds() { return odds; }

        public String getRuleType() { return ruleType; }

        public String getGameCode() { return gameCode; }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PlayInfo)) {
                return false;
            }
            PlayInfo other = (PlayInfo) o;
            // Equality covers all five fields and tolerates nulls through Objects.equals.
            return Objects.equals(playType, other.playType)
                    && Objects.equals(playName, other.playName)
                    && Objects.equals(odds, other.odds)
                    && Objects.equals(ruleType, other.ruleType)
                    && Objects.equals(gameCode, other.gameCode);
        }

        @Override
        public int hashCode() {
            // Calls hashCode on each field directly, so every field must be non-null; the callback
            // ensures this by passing empty strings for missing type, odds, rule type and game
            // code, and only non-null names.
            return (((playType.hashCode() * 31 + playName.hashCode()) * 31 + odds.hashCode()) * 31
                    + ruleType.hashCode()) * 31 + gameCode.hashCode();
        }

        @Override
        public String toString() {
            return "PlayInfo(playType=" + playType + ", playName=" + playName + ", odds=" + odds
                    + ", ruleType=" + ruleType + ", gameCode=" + gameCode + ")";
        }
    }

    /**
     * Only stores the click listener and classId; nothing is requested until refresh.
     */
    public ThirdGameHolder(Context context, ViewGroup parent, GameItemContext listener, String classId) {
        super(context, parent);
        mItemClickListener = listener;
        mClassId = classId;
    }

    /** 加载完成回调接口 */
    public interface OnGamesLoadedListener {
        /**
         * Receives this holder's own maps, not copies, so later loads change what the listener
         * holds.
         */
        void onGamesLoaded(List<QiPaiTwoBean> games, Map<String, List<String>> gamePlayNames, Map<String, List<PlayInfo>> gamePlayInfos);
    }

    /** 每个游戏的玩法信息: biaoshi -> 玩法名称列表 */
    private final HashMap<String, List<String>> gamePlayNames = new HashMap<>();

    /** 每个游戏的玩法详细信息: biaoshi -> 玩法信息列表 */
    private final HashMap<String, List<PlayInfo>> gamePlayInfos = new HashMap<>();

    /**
     * These static accessors give PlayMethodsCallback access to a holder's private lookup maps and
     * result maps.
     */
    public static Map<String, String> getFiveElementPlays(ThirdGameHolder holder) {
        return holder.fiveElementPlays;
    }

    public static Map<String, String> getElementNames(ThirdGameHolder holder) {
        return holder.elementNames;
    }

    public static HashMap<String, List<PlayInfo>> getPlayInfosByGame(ThirdGameHolder holder) {
        return holder.gamePlayInfos;
    }

    public static HashMap<String, List<String>> getPlayNamesByGame(ThirdGameHolder holder) {
        return holder.gamePlayNames;
    }

    public static Map<String, String> getMainPlays(ThirdGameHolder holder) {
        return holder.mainPlays;
    }

    public static Map<String, String> getDragonTigerPlays(ThirdGameHolder holder) {
        return holder.dragonTigerPlays;
    }

    public static Map<String, String> getFishPlays(ThirdGameHolder holder) {
        return holder.fishPlays;
    }

    public static Map<String, String> getSpecialPlays(ThirdGameHolder holder) {
        return holder.specialPlays;
    }

    /**
     * Ignores holder and returns the shared tag.
     */
    public static String getLogTag(ThirdGameHolder holder) {
        return TAG;
    }

    public static Map<String, String> getSumPlays(ThirdGameHolder holder) {
        return holder.sumPlays;
    }

    /**
     * Entry point for the callback to continue the per-game chain at the given index.
     */
    public static void loadPlaysForGames(ThirdGameHolder holder, List<QiPaiTwoBean> games, int index) {
        holder.loadPlaysFrom(games, index);
    }

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.thirdGameLayout;
    }

    @Override
    public void initRecyclerView() {
        // refresh uses mRecyclerView, so this must run before the first refresh.
        mRecyclerView = (RecyclerView) findViewById(ResourceIds2.recyclerView);
        // Four columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void refresh() {
        // canLoadData gates both adapter creation and the request.
        if (canLoadData()) {
            if (adapter == null) {
                adapter = new GameListAdapter(mItemClickListener);
                mRecyclerView.setAdapter(adapter);
            }
            // Each refresh starts a fresh load; the result maps are not cleared, and entries are
            // only replaced per biaoshi as games are processed again.
            loadGames(mClassId);
        }
    }

    /** 加载游戏列表 */
    private void loadGames(String classId) {
        AppLogger.debug(TAG, "loadGames: classId=" + classId);
        String baseUrl = getBaseUrl();
        // getBaseUrl ends with ?service=, so the service name is appended directly.
        String url = baseUrl + "Caipiao.GetQipaiTwo";
        AppLogger.debug(TAG, "loadGames: url=" + url);

        // Only page 1 with at most 50 games is requested; the tag lets onDestroy cancel the
        // request.
        OkGo.<String>get(url)
                .tag("CP_TWO_GAME")
                .params("category_id", classId)
                .params("page", 1)
                .params("limit", 50)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        String respStr = response != null ? (String) response.body() : null;
                        AppLogger.debug(TAG, "GetQipaiTwo raw response: " + respStr);
                        try {
                            JsonBean jsonData = JSON.parseObject(respStr, JsonBean.class);
                            // A null parse result counts as ret 0, and the log then prints null.
                            int ret = jsonData != null ? jsonData.getRet() : 0;
                            AppLogger.debug(TAG, "GetQipaiTwo parsed ret=" + (jsonData != null ? ret : null));
                            if (jsonData != null && ret == 200) {
                                Data data = jsonData.getData();
                                if (data != null && data.getCode() == 0) {
                                    // info is parsed as a list of QiPaiTwoBean; a null or empty
                                    // list ends the load without publishing anything.
                                    List<QiPaiTwoBean> games = JsonListParser.parseList(data.getInfo(), QiPaiTwoBean.class);
                                    AppLogger.debug(TAG, "GetQipaiTwo parsed: " + (games != null ? games.size() : null) + " games");
                                    if (games != null && !games.isEmpty()) {
                                        // Returning here skips onLoadFinished, because the play
                                        // chain ends in publishGames instead.
                                        loadPlaysFrom(games, 0);
                                        return;
                                    }
                                }
                            }
                            // 加载完成
                            onLoadFinished();
                        } catch (Exception e) {
                            // Parse failures end the load the same way a bad ret does, without
                            // publishing.
                            AppLogger.debug(TAG, "GetQipaiTwo parse error: " + e.getMessage() + ", exception: " + e);
                            onLoadFinished();
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        AppLogger.debug(TAG, "GetQipaiTwo onError: " + (response != null && response.getException() != null ? response.getException().getMessage() : null));
                        onLoadFinished();
                    }
                });
    }

    /** 为每个游戏依次加载玩法数据 */
    private void loadPlaysFrom(List<QiPaiTwoBean> games, int index) {
        // Once the index passes the end, all games are published, including those skipped or
        // failed; no per-game result is required.
        if (index >= games.size()) {
            // 全部加载完成
            Context ctx = mContext;
            // Publishing needs an Activity context for runOnUiThread; with any other context the
            // loaded list is never handed to the adapter or listener.
            if (ctx != null && ctx instanceof Activity) {
                ((Activity) ctx).runOnUiThread(() -> {
                    publishGames(games);
                });
            }
            return;
        }

        QiPaiTwoBean game = games.get(index);
        String biaoshi = game.getBiaoshi();

        // biaoshi匹配"28"时统一使用"pc28"作为游戏代码
        String apiGameCode = biaoshi;
        // Identifiers ending in 28 query the API as pc28 (e.g. abc28 becomes pc28), while the
        // original biaoshi still picks names and display lists and keys the maps.
        if (biaoshi != null && !biaoshi.isEmpty() && StringUtils.endsWith(biaoshi, "28", false, 2, null)) {
            apiGameCode = "pc28";
        }

        AppLogger.debug(TAG, "loadPlaysForGames: name=" + game.getName() + ", biaoshi='" + biaoshi + "' -> gameCode='" + apiGameCode + "'");

        // A null or empty code skips the game through a direct recursive call, so a run of such
        // games goes deeper on the stack instead of waiting for a response.
        if (apiGameCode == null || apiGameCode.isEmpty()) {
            loadPlaysFrom(games, index + 1);
            return;
        }

        String baseUrl = getBaseUrl();
        String url = baseUrl + "Caipiao.GetPlayMethods";

        // Only one play-methods request is outstanding at a time, because the next is sent from
        // this request's callback, so games are processed strictly in list order.
        OkGo.<String>get(url)
                .tag("CP_PLAY_METHODS")
                .params("game_code", apiGameCode)
                .execute(new PlayMethodsCallback(biaoshi, this, apiGameCode, game, games, index));
    }

    /** 获取Base URL */
    private String getBaseUrl() {
        // UserSession supplies the host; when it is null or empty, a fixed default host is used
        // with the same path.
        String baseUrl = UserSession.getApiHost();
        if (baseUrl == null || baseUrl.length() == 0) {
            return "http://10.0.2.2:8080/caipiao/phalapi/?service=";
        }
        return baseUrl + "/caipiao/phalapi/?service=";
    }

    /** 获取第一个游戏数据 */
    public QiPaiTwoBean getFirstGame() {
        List<QiPaiTwoBean> games = getGames();
        if (games == null || games.isEmpty()) {
            return null;
        }
        // First element of the copied list, matching the adapter's first item.
        return games.get(0);
    }

    /** 获取游戏列表 */
    public List<QiPaiTwoBean> getGames() {
        GameListAdapter gameListAdapter = adapter;
        // Returns a copy of the adapter's list, so callers can change it without affecting the
        // adapter.
        return gameListAdapter != null ? new ArrayList<>(gameListAdapter.getList()) : null;
    }

    /** 获取游戏玩法详情映射: biaoshi -> 玩法详细信息列表 */
    public Map<String, List<PlayInfo>> getPlayInfoMap() {
        // Returns the live map, not a copy; it fills in as play requests complete.
        return gamePlayInfos;
    }

    /** 获取游戏玩法名称映射: biaoshi -> 玩法名称列表 */
    public Map<String, List<String>> getPlayNameMap() {
        return gamePlayNames;
    }

    /** 设置加载完成监听器 */
    public void setListener(OnGamesLoadedListener listener) {
        this.listener = listener;
    }

    /** 加载完成处理 */
    private void onLoadFinished() {
    }

    /** 发布游戏列表到UI */
    private void publishGames(List<QiPaiTwoBean> games) {
        // Replaces the adapter's list with the full game list, whose beans the callbacks have
        // already updated with play text.
        GameListAdapter gameListAdapter = adapter;
        if (gameListAdapter != null) {
            gameListAdapter.setList(games);
        }
        OnGamesLoadedListener onGamesLoadedListener = listener;
        if (onGamesLoadedListener != null) {
            // The listener gets the same list and maps that the adapter and this holder use.
            onGamesLoadedListener.onGamesLoaded(games, getPlayNameMap(), getPlayInfoMap());
        }
    }

    /** 资源释放 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by the tags given when they were sent, covering the
        // game-list and play-method tags used by this holder.
        CommonHttpApi.cancelRequest("CP_TWO_CLASSIC");
        CommonHttpApi.cancelRequest("CP_TWO_GAME");
        CommonHttpApi.cancelRequest("CP_PLAY_METHODS");
    }

    /** 默认玩法映射 - 未匹配其他类型的游戏使用 */
    private final Map<String, String> mainPlays = MapsKt.mapOf(
            TuplesKt.to("BIG", "大"),
            TuplesKt.to("SMALL", "小"),
            TuplesKt.to("ODD", "单"),
            TuplesKt.to("EVEN", "双"),
            TuplesKt.to("BIG_ODD", "大单"),
            TuplesKt.to("BIG_EVEN", "大双"),
            TuplesKt.to("SMALL_ODD", "小单"),
            TuplesKt.to("SMALL_EVEN", "小双"),
            TuplesKt.to("SUM", "和值"),
            TuplesKt.to("SUM_BIG", "和大"),
            TuplesKt.to("SUM_SMALL", "和小"),
            TuplesKt.to("SUM_ODD", "和单"),
            TuplesKt.to("SUM_EVEN", "和双"),
            TuplesKt.to("EXTREME_BIG", "极大"),
            TuplesKt.to("EXTREME_SMALL", "极小"),
            TuplesKt.to("EXTREME_ODD", "极单"),
            TuplesKt.to("EXTREME_EVEN", "极双"),
            TuplesKt.to("LEOPARD", "豹子"),
            TuplesKt.to("STRAIGHT", "顺子"),
            TuplesKt.to("PAIR", "对子"),
            TuplesKt.to("RED", "红波"),
            TuplesKt.to("GREEN", "绿波"),
            TuplesKt.to("BLUE", "蓝波"),
            TuplesKt.to("TAIL_BIG", "尾大"),
            TuplesKt.to("TAIL_SMALL", "尾小"),
            TuplesKt.to("TAIL_ODD", "尾单"),
            TuplesKt.to("TAIL_EVEN", "尾双")
    );

    /** LHC元素映射 - 用于六合彩 (gameCode: lhc/liuhecai) */
    private final Map<String, String> elementNames = MapsKt.mapOf(
            TuplesKt.to("ELEMENT_GOLD", "金"),
            TuplesKt.to("ELEMENT_WOOD", "木"),
            TuplesKt.to("ELEMENT_WATER", "水"),
            TuplesKt.to("ELEMENT_FIRE", "火"),
            TuplesKt.to("ELEMENT_EARTH", "土"),
            TuplesKt.to("COLOR_RED", "红波"),
            TuplesKt.to("COLOR_BLUE", "蓝波"),
            TuplesKt.to("COLOR_GREEN", "绿波"),
            TuplesKt.to("TOTAL_ODD", "总和单"),
            TuplesKt.to("TOTAL_EVEN", "总和双"),
            TuplesKt.to("TOTAL_BIG", "总大"),
            TuplesKt.to("TOTAL_SMALL", "总小")
    );

    /** 龙虎和玩法映射 - 用于PK10 */
    private final Map<String, String> dragonTigerPlays = MapsKt.mapOf(
            TuplesKt.to("DRAGON", "龙"),
            TuplesKt.to("TIGER", "虎"),
            TuplesKt.to("TIE", "和"),
            TuplesKt.to("SUM_BIG_ODD", "大单"),
            TuplesKt.to("SUM_BIG_EVEN", "大双"),
            TuplesKt.to("SUM_SMALL_ODD", "小单"),
            TuplesKt.to("SUM_SMALL_EVEN", "小双"),
            TuplesKt.to("TOP5_BIG", "前五大"),
            TuplesKt.to("TOP5_SMALL", "前五小"),
            TuplesKt.to("TOP5_DRAGON", "前五龙"),
            TuplesKt.to("TOP5_TIGER", "前五虎"),
            TuplesKt.to("TOP5_TIE", "前五和"),
            TuplesKt.to("SUM_BIG", "和大"),
            TuplesKt.to("SUM_SMALL", "和小")
    );

    /** 时时彩玩法映射 (gameCode: ssc/shishicai) */
    private final Map<String, String> specialPlays = MapsKt.mapOf(
            TuplesKt.to("LEOPARD", "豹子"),
            TuplesKt.to("STRAIGHT", "顺子"),
            TuplesKt.to("PAIR", "对子"),
            TuplesKt.to("BIG_0", "万·位大"),
            TuplesKt.to("SMALL_0", "万·位小"),
            TuplesKt.to("ODD_0", "万·位单"),
            TuplesKt.to("EVEN_0", "万·位双"),
            TuplesKt.to("DRAGON_0_4", "万·龙"),
            TuplesKt.to("TIGER_0_4", "万·虎"),
            TuplesKt.to("MIX_0_BIG_ODD", "万·大单")
    );

    /** 11选5玩法映射 (gameCode: 11x5) */
    private final Map<String, String> sumPlays = MapsKt.mapOf(
            TuplesKt.to("DRAGON", "龙"),
            TuplesKt.to("TIGER", "虎"),
            TuplesKt.to("SUM_BIG", "和大"),
            TuplesKt.to("SUM_SMALL", "和小"),
            TuplesKt.to("SUM_EVEN", "和双"),
            TuplesKt.to("SUM_ODD", "和单"),
            TuplesKt.to("BIG_ODD", "大单"),
            TuplesKt.to("BIG_EVEN", "大双"),
            TuplesKt.to("SMALL_ODD", "小单"),
            TuplesKt.to("SMALL_EVEN", "小双")
    );

    /** 棋牌玩法映射 - 用于yxx/zjh/nn/bjl及棋牌类游戏 */
    private final Map<String, String> fishPlays = MapsKt.mapOf(
            TuplesKt.to("FISH", "鱼"),
            TuplesKt.to("SHRIMP", "虾"),
            TuplesKt.to("CRAB", "蟹"),
            TuplesKt.to("CHICKEN", "公鸡"),
            TuplesKt.to("GOURD", "葫芦"),
            TuplesKt.to("SINGLE_CARD", "单牌"),
            TuplesKt.to("LEOPARD", "豹子"),
            TuplesKt.to("STRAIGHT", "顺子"),
            TuplesKt.to("PAIR", "对子"),
            TuplesKt.to("SAME_SUIT", "同花")
    );

    /** 五行玩法映射 - 用于快乐8 (gameCode: kl8/kuaile8) */
    private final Map<String, String> fiveElementPlays = MapsKt.mapOf(
            TuplesKt.to("ELEMENT_GOLD", "五行金"),
            TuplesKt.to("ELEMENT_WOOD", "五行木"),
            TuplesKt.to("ELEMENT_WATER", "五行水"),
            TuplesKt.to("ELEMENT_FIRE", "五行火"),
            TuplesKt.to("ELEMENT_EARTH", "五行土"),
            TuplesKt.to("CONSECUTIVE_3", "三连号"),
            TuplesKt.to("CONSECUTIVE_4", "四连号"),
            TuplesKt.to("CONSECUTIVE_5", "五连号"),
            TuplesKt.to("SPAN_BIG", "跨度大"),
            TuplesKt.to("SPAN_SMALL", "跨度小")
    );

    /** The page's game as the bet dialog reads it: the first game of the list (null before the list loads). */
    public QiPaiTwoBean getBeans() {
        // Comes from a copy of the adapter list, so it reflects the last list published.
        return getFirstGame();
    }
}
