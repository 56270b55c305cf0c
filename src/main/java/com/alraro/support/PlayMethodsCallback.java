/*
 * Loads the play methods for one game and moves on to the next game. It reads every tab's plays
 * and turns each into a display name: the server's play_name, or a lookup of play_type in one of
 * the holder's maps chosen by the game's biaoshi. It drops duplicate names, then keeps only the
 * names on a per-game display list, in that list's order. The kept names and their PlayInfo
 * records are stored in the holder's two maps under biaoshi, and up to ten names are written onto
 * the game's bean. Whether the request succeeds, fails or throws, the callback ends by asking the
 * holder to load index + 1, which keeps the chain moving.
 */
package com.alraro.support;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alraro.common.bean.QiPaiTwoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each instance serves one game's request and carries what is needed to continue the chain;
 * everything it produces is written into the holder's maps and the game's bean.
 */
public final class PlayMethodsCallback extends StringCallback {
    /**
     * Game identifier from the bean; it selects the name mapping and the display list, and it is
     * the key under which results are stored.
     */
    final String biaoshi;
    final ThirdGameHolder holder;
    /**
     * Code sent to the API (for example pc28 for identifiers ending in 28); it is only copied into
     * each PlayInfo, and inside the play loop a local of the same name hides it.
     */
    final String gameCode;
    /**
     * Bean of the game being processed; on success it receives the joined play text and the ismy
     * flag.
     */
    final QiPaiTwoBean bean;
    /**
     * Full game list and this game's position in it, handed back so the holder can continue with
     * index + 1.
     */
    final List games;
    final int index;

    PlayMethodsCallback(String biaoshi, ThirdGameHolder holder, String gameCode, QiPaiTwoBean bean, List games, int index) {
        this.biaoshi = biaoshi;
        this.holder = holder;
        this.gameCode = gameCode;
        this.bean = bean;
        this.games = games;
        this.index = index;
    }

    @Override
    public void onError(Response response) {
        // A failed request stores nothing for this game and leaves its bean untouched; the chain
        // still advances, so one failing game does not stall the rest.
        ThirdGameHolder.loadPlaysForGames(holder, games, index + 1);
    }

    @Override
    public void onSuccess(Response response) {
        // A null response leaves respStr null, and the parse or field access that follows then
        // fails inside the try, so it is handled like any malformed body.
        String respStr = response != null ? (String) response.body() : null;

        try {
            JSONObject jsonObj = JSON.parseObject(respStr);
            // Results come only from ret 200 with data.code 0 and a non-empty info.tabs array; any
            // other shape goes straight to loading the next game without touching the maps or the
            // bean.
            int ret = jsonObj.getIntValue("ret");
            if (ret == 200) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null && dataObj.getIntValue("code") == 0) {
                    JSONObject info = dataObj.getJSONObject("info");
                    if (info != null) {
                        JSONArray tabs = info.getJSONArray("tabs");
                        if (tabs != null && tabs.size() > 0) {
                            // plays and playInfos are filled together, so an index into plays is
                            // also the index of the matching PlayInfo; the display filtering below
                            // depends on that.
                            ArrayList<String> plays = new ArrayList<>();
                            ArrayList<ThirdGameHolder.PlayInfo> playInfos = new ArrayList<>();

                            // 遍历所有tabs,收集所有plays
                            for (int i = 0; i < tabs.size(); i++) {
                                JSONObject tab = tabs.getJSONObject(i);
                                // Null tabs and tabs without a plays array are skipped instead of
                                // failing the whole response.
                                JSONArray tabPlays = tab != null ? tab.getJSONArray("plays") : null;
                                if (tabPlays != null) {
                                    for (int j = 0; j < tabPlays.size(); j++) {
                                        JSONObject playObj = tabPlays.getJSONObject(j);
                                        String rawName = playObj != null ? playObj.getString("play_name") : null;
                                        String playType = playObj != null ? playObj.getString("play_type") : null;
                                        String odds = playObj != null ? playObj.getString("odds") : null;
                                        String ruleType = playObj != null ? playObj.getString("rule_type") : null;
                                        // rule_type gets its empty default here; play_type and
                                        // odds get theirs only when the PlayInfo is built.
                                        ruleType = ruleType != null ? ruleType : "";

                                        // 根据游戏标识解析玩法名称
                                        String gameCode = biaoshi != null ? biaoshi.toLowerCase(Locale.ROOT) : "";
                                        // The lower-cased identifier is held in a local gameCode
                                        // that hides the field of the same name; all matching
                                        // below uses the local, while the PlayInfo takes
                                        // this.gameCode.
                                        String playName = null;

                                        // PK10 codes never use play_name: their name comes from
                                        // the dragon-tiger map by play_type, e.g. TOP5_BIG gives
                                        // 前五大.
                                        boolean isPk10 = StringUtils.contains(gameCode, "pk10", false, 2, null);

                                        if (!isPk10 && rawName != null && !rawName.isEmpty()) {
                                            // 非PK10直接使用play_name, "鸡"显示为"公鸡"
                                            playName = rawName;
                                            // 鸡 is renamed to match the 公鸡 entry in the yxx
                                            // display list and in the fish map; without this, that
                                            // play would be filtered out.
                                            if ("鸡".equals(playName)) {
                                                playName = "公鸡";
                                            }
                                        } else {
                                            // PK10或play_name为空时: 根据游戏类型按play_type在对应映射表中查找
                                            if (StringUtils.contains(gameCode, "lhc", false, 2, null) || StringUtils.contains(gameCode, "liuhecai", false, 2, null)) {
                                                // Branches are tried top to bottom and the first
                                                // match wins; a play_type missing from the chosen
                                                // map yields null, and that play is dropped by the
                                                // non-empty check further down.
                                                playName = (String) ThirdGameHolder.getElementNames(holder).get(playType);
                                            } else if (isPk10) {
                                                playName = (String) ThirdGameHolder.getDragonTigerPlays(holder).get(playType);
                                            } else if (gameCode.equals("yxx") || gameCode.equals("zjh") ||
                                                    gameCode.equals("nn") || gameCode.equals("bjl")) {
                                                // These four codes must match exactly, unlike the
                                                // substring tests around them, so a code such as nn2
                                                // falls through to the later branches.
                                                playName = (String) ThirdGameHolder.getFishPlays(holder).get(playType);
                                            } else if (StringUtils.contains(gameCode, "ssc", false, 2, null) || StringUtils.contains(gameCode, "shishicai", false, 2, null)) {
                                                playName = (String) ThirdGameHolder.getSpecialPlays(holder).get(playType);
                                            } else if (StringUtils.contains(gameCode, "11x5", false, 2, null)) {
                                                playName = (String) ThirdGameHolder.getSumPlays(holder).get(playType);
                                            } else if (StringUtils.contains(gameCode, "kl8", false, 2, null) || StringUtils.contains(gameCode, "kuaile8", false, 2, null)) {
                                                playName = (String) ThirdGameHolder.getFiveElementPlays(holder).get(playType);
                                            } else if (StringUtils.contains(gameCode, "qipai", false, 2, null) || StringUtils.contains(gameCode, "chess", false, 2, null)) {
                                                // Codes containing qipai or chess share the fish map
                                                // with the four exact codes above.
                                                playName = (String) ThirdGameHolder.getFishPlays(holder).get(playType);
                                            } else {
                                                // Anything unmatched uses the default map, e.g.
                                                // play_type BIG_ODD gives 大单.
                                                playName = (String) ThirdGameHolder.getMainPlays(holder).get(playType);
                                            }
                                        }

                                        if (playName == null) {
                                            playName = null;
                                        }

                                        // 炸金花: 去掉"·"
                                        if (playName != null && gameCode.equals("zjh")) {
                                            // For zjh the middle dot is removed first, so a raw
                                            // 散·牌 becomes 散牌 and then 单牌, the form used in the zjh
                                            // display list; the two steps must stay in this order.
                                            playName = StringUtils.replace(playName, "·", "", false, 4, null);
                                        }
                                        if (playName != null && gameCode.equals("zjh")) {
                                            if ("散牌".equals(playName)) {
                                                playName = "单牌";
                                            }
                                        }

                                        // Duplicates are judged by display name: the first play
                                        // with a given name keeps its PlayInfo and later ones are
                                        // ignored, while empty or unresolved names are dropped
                                        // here.
                                        if (playName != null && !playName.isEmpty() && !plays.contains(playName)) {
                                            plays.add(playName);
                                            playInfos.add(new ThirdGameHolder.PlayInfo(
                                                    playType != null ? playType : "",
                                                    playName,
                                                    odds != null ? odds : "",
                                                    ruleType,
                                                    this.gameCode != null ? this.gameCode : ""
                                            ));
                                        }
                                    }
                                }
                            }

                            // 디버그: 이름 목록 출력
                            AppLogger.debug(ThirdGameHolder.getLogTag(holder), "DEBUG biaoshi=" + biaoshi + " allPlays: " + ListAccessors.joinToString(plays, null, null, null, 0, null, null, 63, null));

                            // 按display_names顺序筛选
                            String lowerBiaoshi = biaoshi != null ? biaoshi.toLowerCase(Locale.ROOT) : "";

                            // The list is chosen by tests in a fixed order: k3 first, then
                            // lhc/liuhecai, then pk10/xyft, then the exact and substring codes, so
                            // jsk3 gets the k3 list before any later test runs.
                            String[] rawDisplayArray;

                            if (!StringUtils.equals("jsk3", biaoshi, true) && !StringUtils.contains(lowerBiaoshi, "k3", false, 2, null)) {
                                if (!StringUtils.contains(lowerBiaoshi, "lhc", false, 2, null) && !StringUtils.contains(lowerBiaoshi, "liuhecai", false, 2, null)) {
                                    // xyft shares the PK10 display list, although its names above
                                    // come from play_name, because the earlier PK10 test looks
                                    // only for pk10.
                                    if (!StringUtils.contains(lowerBiaoshi, "pk10", false, 2, null) && !StringUtils.contains(lowerBiaoshi, "xyft", false, 2, null)) {
                                        if (lowerBiaoshi.equals("yxx")) {
                                            // Each fixed list both filters and orders: only names
                                            // present in plays survive, and they appear in the
                                            // list's order, not the server's.
                                            rawDisplayArray = new String[]{"鱼", "虾", "蟹", "公鸡", "葫芦", "单骰", "骰大", "骰小", "总单", "总双"};
                                        } else if (lowerBiaoshi.equals("zjh")) {
                                            rawDisplayArray = new String[]{"豹子", "对子", "顺子", "同花", "单牌"};
                                        } else if (lowerBiaoshi.equals("nn") || lowerBiaoshi.equals("bjl")) {
                                            // 牛牛/百家乐: 直接用API返回的所有玩法
                                            rawDisplayArray = (String[]) plays.toArray(new String[0]);
                                        } else if (StringUtils.contains(lowerBiaoshi, "ssc", false, 2, null) || StringUtils.contains(lowerBiaoshi, "shishicai", false, 2, null)) {
                                            // These names keep the middle dot, matching the values
                                            // of the ssc map; only zjh names have their dots
                                            // removed.
                                            rawDisplayArray = new String[]{"豹子", "顺子", "对子", "万·位大", "万·位小", "万·位单", "万·位双", "万·龙", "万·虎", "万·大单"};
                                        } else if (StringUtils.contains(lowerBiaoshi, "11x5", false, 2, null) || StringUtils.contains(lowerBiaoshi, "xuanwu", false, 2, null)) {
                                            // xuanwu selects this display list, while the name
                                            // lookup above picks the 11x5 map only when the code
                                            // contains 11x5.
                                            rawDisplayArray = new String[]{"龙", "虎", "和大", "和小", "和双", "和单", "大单", "大双", "小单", "小双"};
                                        } else if (StringUtils.contains(lowerBiaoshi, "kl8", false, 2, null) || StringUtils.contains(lowerBiaoshi, "kuaile8", false, 2, null)) {
                                            rawDisplayArray = new String[]{"五行金", "五行木", "五行水", "五行火", "五行土", "三连号", "四连号", "五连号", "跨度大", "跨度小"};
                                        } else {
                                            // 默认: 大小单双/豹子/顺子/对子/颜色
                                            rawDisplayArray = new String[]{"大", "小", "单", "双", "豹子", "顺子", "对子", "红波", "绿波", "蓝波"};
                                        }
                                    } else {
                                        rawDisplayArray = new String[]{"龙", "虎", "和", "大单", "大双", "小单", "小双", "前五大", "前五小", "前五和"};
                                    }
                                } else {
                                    rawDisplayArray = new String[]{"金", "木", "水", "火", "土", "红波", "蓝波", "绿波", "总和单", "总和双"};
                                }
                            } else {
                                // Used for jsk3 and for any code containing k3.
                                rawDisplayArray = new String[]{"大", "小", "单", "双", "大单", "大双", "小单", "小双", "极大", "极小"};
                            }

                            // 只保留plays中真实存在的玩法
                            ArrayList<String> filteredPlays = new ArrayList<>();
                            ArrayList<ThirdGameHolder.PlayInfo> filteredPlayInfos = new ArrayList<>();
                            for (String displayName : rawDisplayArray) {
                                // indexOf returns the first match, which after deduplication is
                                // the only one, and that index is valid in playInfos because both
                                // lists grew together; e.g. plays [小, 大, 豹子] with the default list
                                // gives [大, 小, 豹子].
                                int idx = plays.indexOf(displayName);
                                if (idx >= 0) {
                                    filteredPlays.add(displayName);
                                    filteredPlayInfos.add(playInfos.get(idx));
                                }
                            }

                            // Results are stored under the original biaoshi, not the API code, so
                            // the maps are keyed like the beans; a later response for the same
                            // biaoshi replaces the entry.
                            ThirdGameHolder.getPlayNamesByGame(holder).put(biaoshi, ListAccessors.toList(filteredPlays));
                            ThirdGameHolder.getPlayInfosByGame(holder).put(biaoshi, ListAccessors.toList(filteredPlayInfos));
                            // 将最多10个玩法用" | "拼接后赋值到QiPaiTwoBean的plays字段用于展示
                            int maxShow = Math.min(10, filteredPlays.size());
                            // For nn and bjl the list holds every resolved play, so the cap
                            // matters there: 14 plays show only the first 10, while the fixed
                            // lists have at most ten entries anyway.
                            String playsText = ListAccessors.joinToString(ListAccessors.take(filteredPlays, maxShow), " | ", null, null, 0, null, null, 62, null);
                            bean.setPlays(playsText);
                            // ismy is set to 1 only on this success path; games whose response
                            // fails or has no tabs keep their previous value.
                            bean.setIsmy(1);
                            // count reports all resolved plays, counted before display filtering.
                            AppLogger.debug(ThirdGameHolder.getLogTag(holder), "Set plays for " + bean.getName() + ": " + playsText + " (count=" + plays.size() + ", ismy=" + bean.getIsmy() + ")");

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or list building are logged and swallowed, and the maps and
            // bean are written only after both filtered lists are complete.
            AppLogger.debug(ThirdGameHolder.getLogTag(holder), "解析玩法数据失败: " + e.getMessage() + ", exception: " + e);
        }

        // 加载下一个
        ThirdGameHolder.loadPlaysForGames(holder, games, index + 1);
    }
}
