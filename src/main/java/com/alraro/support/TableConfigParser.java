/*
 * Builds immutable table configuration objects from JSON layered over an existing configuration.
 * parseTableConfig reads top-level scalars and sends slots, texts, assets and page to private
 * parsers. Page further splits into top bar, chip row, bottom bar and loading. Each parser returns
 * its fallback unchanged when its JSON object is absent, and reads every key with the fallback's
 * value as default, so a document needs only the keys it overrides. Lists and maps given in JSON
 * replace the fallback's wholesale, and layout numbers pass through getFloatOr and clamps.
 */
package com.alraro.support;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.alraro.main.ui.qipai.table.TableAssets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class TableConfigParser {
    /**
     * A null document returns the given config as is. The top-level chip row is copied from the
     * fallback without reading JSON, because chip row settings are read only under page.chipRow.
     */
    public static final TableConfig parseTableConfig(final JsonObject jsonObject, final TableConfig tableConfig) {
        if (jsonObject == null) {
            return tableConfig;
        }
        return new TableConfig(
                JsonHelper.getString(jsonObject, "id", tableConfig.getId()),
                JsonHelper.getInt(jsonObject, "seatCount", tableConfig.getSeatCount()),
                parseSeatPlacement(jsonObject, tableConfig.getSeatPlacement()),
                JsonHelper.getInt(jsonObject, "selfSeatIndex", tableConfig.getSelfSeatIndex()),
                JsonHelper.getInt(jsonObject, "handCardCount", tableConfig.getHandCardCount()),
                parseSeatVisibility(JsonHelper.asObject(jsonObject.get("slots")), tableConfig.getSeatVisibility()),
                tableConfig.getChipRow(),
                parseTexts(JsonHelper.asObject(jsonObject.get("texts")), tableConfig.getTexts()),
                parseCardAssets(JsonHelper.asObject(jsonObject.get("assets")), tableConfig.getAssets()),
                parseRoomLayout(JsonHelper.asObject(jsonObject.get("page")), tableConfig.getPage()));
    }

    /**
     * Trims and upper-cases with Locale.ROOT, so matching ignores case and locale rules. ABOVE
     * maps to ABOVE; every other value, BELOW included, maps to BELOW.
     */
    private static final SeatSide parseSide(String str) {
        Locale locale = Locale.ROOT;
        CharSequence trimmed = StringUtils.trim(str);
        String upperCase = trimmed.toString().toUpperCase(locale);
        if (upperCase.equals("ABOVE")) {
            return SeatSide.ABOVE;
        }
        return upperCase.equals("BELOW") ? SeatSide.BELOW : SeatSide.BELOW;
    }

    /**
     * Reads eleven flags from the slots object, each keeping the fallback's value when its key is
     * missing.
     */
    private static final SeatVisibility parseSeatVisibility(final JsonObject jsonObject, final SeatVisibility seatVisibility) {
        if (jsonObject == null) {
            return seatVisibility;
        }
        return new SeatVisibility(
                JsonHelper.getBoolean(jsonObject, "showAvatar", seatVisibility.getShowAvatar()),
                JsonHelper.getBoolean(jsonObject, "showName", seatVisibility.getShowName()),
                JsonHelper.getBoolean(jsonObject, "showScore", seatVisibility.getShowScore()),
                JsonHelper.getBoolean(jsonObject, "showReadyBadge", seatVisibility.getShowReadyBadge()),
                JsonHelper.getBoolean(jsonObject, "showBankerBadge", seatVisibility.getShowBankerBadge()),
                JsonHelper.getBoolean(jsonObject, "showSeatBet", seatVisibility.getShowSeatBet()),
                JsonHelper.getBoolean(jsonObject, "showHandCards", seatVisibility.getShowHandCards()),
                JsonHelper.getBoolean(jsonObject, "showTotalBet", seatVisibility.getShowTotalBet()),
                JsonHelper.getBoolean(jsonObject, "showMyBet", seatVisibility.getShowMyBet()),
                JsonHelper.getBoolean(jsonObject, "showCountdown", seatVisibility.getShowCountdown()),
                JsonHelper.getBoolean(jsonObject, "showActionBar", seatVisibility.getShowActionBar()));
    }

    /**
     * Reads only page.chipRow; visible and showSpecialBet default to the fallback.
     */
    private static final ChipRowConfig parseChipRow(final JsonObject jsonObject, final ChipRowConfig chipRowConfig) {
        if (jsonObject == null) {
            return chipRowConfig;
        }
        return new ChipRowConfig(
                JsonHelper.getBoolean(jsonObject, "visible", chipRowConfig.isVisible()),
                JsonHelper.getBoolean(jsonObject, "showSpecialBet", chipRowConfig.getShowSpecialBet()));
    }

    /**
     * discardAct takes whatever string the JSON holds, with no blank check.
     */
    private static final BottomBarConfig parseBottomBar(final JsonObject jsonObject, final BottomBarConfig bottomBarConfig) {
        if (jsonObject == null) {
            return bottomBarConfig;
        }
        return new BottomBarConfig(
                JsonHelper.getBoolean(jsonObject, "visible", bottomBarConfig.isVisible()),
                JsonHelper.getBoolean(jsonObject, "showBalance", bottomBarConfig.getShowBalance()),
                JsonHelper.getBoolean(jsonObject, "showDiscard", bottomBarConfig.getShowDiscard()),
                JsonHelper.getBoolean(jsonObject, "showAvatar", bottomBarConfig.getShowAvatar()),
                JsonHelper.getString(jsonObject, "discardAct", bottomBarConfig.getDiscardAct()));
    }

    /**
     * A name that matches neither value keeps the fallback style instead of failing. For example,
     * " Ring " trims and lowers to ring.
     */
    private static final LoadingStyle parseLoadingStyle(final String str, final LoadingStyle loadingStyle) {
        Locale locale = Locale.ROOT;
        CharSequence trimmed = StringUtils.trim(str);
        String lowerCase = trimmed.toString().toLowerCase(locale);
        if (lowerCase.equals("ring")) {
            return LoadingStyle.RING;
        }
        if (lowerCase.equals("plain")) {
            return LoadingStyle.PLAIN;
        }
        return loadingStyle;
    }

    private static final LoadingConfig parseLoading(final JsonObject jsonObject, final LoadingConfig loadingConfig) {
        if (jsonObject == null) {
            return loadingConfig;
        }
        LoadingStyle parseLoadingStyle = parseLoadingStyle(JsonHelper.getString$default(jsonObject, "style", null, 2, null), loadingConfig.getStyle());
        boolean showPercent = JsonHelper.getBoolean(jsonObject, "showPercent", loadingConfig.getShowPercent());
        final String kickerValue = JsonHelper.getString(jsonObject, "kicker", loadingConfig.getKicker());
        // kicker, tip and titleFallback revert to the fallback when the JSON value is blank, so an
        // empty JSON string cannot clear them. readyAnnouncement has no such check.
        final String kicker = StringUtils.isBlank(kickerValue) ? loadingConfig.getKicker() : kickerValue;
        final String tipValue = JsonHelper.getString(jsonObject, "tip", loadingConfig.getTip());
        final String tip = StringUtils.isBlank(tipValue) ? loadingConfig.getTip() : tipValue;
        final String titleFallbackValue = JsonHelper.getString(jsonObject, "titleFallback", loadingConfig.getTitleFallback());
        final String titleFallback = StringUtils.isBlank(titleFallbackValue) ? loadingConfig.getTitleFallback() : titleFallbackValue;
        return new LoadingConfig(parseLoadingStyle, showPercent,
                kicker,
                tip,
                titleFallback,
                JsonHelper.getString(jsonObject, "readyAnnouncement", loadingConfig.getReadyAnnouncement()));
    }

    private static final TableTexts parseTexts(final JsonObject jsonObject, final TableTexts tableTexts) {
        if (jsonObject == null) {
            return tableTexts;
        }
        return new TableTexts(JsonHelper.getString(jsonObject, "emptySeat", tableTexts.getEmptySeat()),
                JsonHelper.getString(jsonObject, "ready", tableTexts.getReady()),
                JsonHelper.getString(jsonObject, "bankerBadge", tableTexts.getBankerBadge()),
                JsonHelper.getString(jsonObject, "grabBanker", tableTexts.getGrabBanker()),
                JsonHelper.getString(jsonObject, "noGrab", tableTexts.getNoGrab()),
                JsonHelper.getString(jsonObject, "specialBet", tableTexts.getSpecialBet()),
                JsonHelper.getString(jsonObject, "settling", tableTexts.getSettling()),
                JsonHelper.getString(jsonObject, "totalBetLabel", tableTexts.getTotalBetLabel()),
                JsonHelper.getString(jsonObject, "myBetLabel", tableTexts.getMyBetLabel()),
                JsonHelper.getString(jsonObject, "actionReady", tableTexts.getActionReady()),
                JsonHelper.getString(jsonObject, "actionReveal", tableTexts.getActionReveal()),
                JsonHelper.getString(jsonObject, "bettingHint", tableTexts.getBettingHint()),
                JsonHelper.getString(jsonObject, "selectBetTarget", tableTexts.getSelectBetTarget()),
                JsonHelper.getString(jsonObject, "balanceLabel", tableTexts.getBalanceLabel()),
                JsonHelper.getString(jsonObject, "roomLabel", tableTexts.getRoomLabel()));
    }

    private static final TopBarConfig parseTopBar(final JsonObject jsonObject, final TopBarConfig topBarConfig) {
        if (jsonObject == null) {
            return topBarConfig;
        }
        // A buttons array, even an empty one, replaces the fallback list. Entries that are not
        // objects, or have a blank key, are dropped; label and iconUrl are read with no default.
        final JsonArray jsonArray = JsonHelper.asArray(jsonObject.get("buttons"));
        List buttons;
        if (jsonArray != null) {
            buttons = (List) new ArrayList();
            final Iterator iterator = jsonArray.iterator();
            while (iterator.hasNext()) {
                TopBarButton button;
                final JsonObject buttonObject = JsonHelper.asObject((JsonElement) iterator.next());
                if (buttonObject == null) {
                    button = null;
                } else {
                    final String key = JsonHelper.getString$default(buttonObject, "key", null, 2, null);
                    if (StringUtils.isBlank(key)) {
                        button = null;
                    } else {
                        button = new TopBarButton(key, JsonHelper.getString$default(buttonObject, "label", null, 2, null), JsonHelper.getString$default(buttonObject, "iconUrl", null, 2, null));
                    }
                }
                if (button != null) {
                    ((Collection) buttons).add(button);
                }
            }
        } else {
            buttons = topBarConfig.getButtons();
        }
        final boolean visible = JsonHelper.getBoolean(jsonObject, "visible", topBarConfig.isVisible());
        final boolean showClose = JsonHelper.getBoolean(jsonObject, "showClose", topBarConfig.getShowClose());
        final String closeTextValue = JsonHelper.getString(jsonObject, "closeText", topBarConfig.getCloseText());
        // A blank closeText reverts to the fallback text, as the loading texts do.
        final String closeText = StringUtils.isBlank(closeTextValue) ? topBarConfig.getCloseText() : closeTextValue;
        return new TopBarConfig(visible, showClose, closeText, JsonHelper.getString(jsonObject, "roomField", topBarConfig.getRoomField()), JsonHelper.getString(jsonObject, "roundField", topBarConfig.getRoundField()), buttons);
    }

    private static final RoomLayoutConfig parseRoomLayout(final JsonObject jsonObject, final RoomLayoutConfig roomLayoutConfig) {
        if (jsonObject == null) {
            return roomLayoutConfig;
        }
        // Each nested section is parsed against the fallback's matching section, so a missing
        // topBar, chipRow, bottomBar or loading keeps that section whole.
        return new RoomLayoutConfig(parseTopBar(JsonHelper.asObject(jsonObject.get("topBar")), roomLayoutConfig.getTopBar()),
                parseChipRow(JsonHelper.asObject(jsonObject.get("chipRow")), roomLayoutConfig.getChipRow()),
                parseBottomBar(JsonHelper.asObject(jsonObject.get("bottomBar")), roomLayoutConfig.getBottomBar()),
                parseLoading(JsonHelper.asObject(jsonObject.get("loading")), roomLayoutConfig.getLoading()),
                JsonHelper.getString(jsonObject, "h5SeatSelector", roomLayoutConfig.getH5SeatSelector()),
                JsonHelper.getBoolean(jsonObject, "scoreIncludesCredits", roomLayoutConfig.getScoreIncludesCredits()));
    }

    private static final TableAssets parseCardAssets(final JsonObject jsonObject, final TableAssets tableAssets) {
        if (jsonObject == null) {
            return tableAssets;
        }
        // Plain URL fields default to the fallback. Effects and cardSprite go through their own
        // parsers.
        return new TableAssets(JsonHelper.getString(jsonObject, "baseUrl", tableAssets.getBaseUrl()),
                JsonHelper.getString(jsonObject, "tableUrl", tableAssets.getTableUrl()),
                JsonHelper.getString(jsonObject, "cardBackUrl", tableAssets.getCardBackUrl()),
                JsonHelper.getString(jsonObject, "cardFaceUrlFormat", tableAssets.getCardFaceUrlFormat()),
                parseEffects(JsonHelper.asObject(jsonObject.get("effects")), tableAssets.getEffects()),
                JsonHelper.getString(jsonObject, "chipIconUrlFormat", tableAssets.getChipIconUrlFormat()),
                JsonHelper.getString(jsonObject, "chipFallbackUrl", tableAssets.getChipFallbackUrl()),
                JsonHelper.getString(jsonObject, "specialBetIconUrl", tableAssets.getSpecialBetIconUrl()),
                parseCardSprite(JsonHelper.asObject(jsonObject.get("cardSprite")), tableAssets.getCardSprite()));
    }

    /**
     * A present effects object yields a map of its own entries only; fallback effects are not
     * merged in. Entries need an object with a non-blank url or they are dropped. seat, durationMs
     * and loop default to 0, 0 and false. widthFraction defaults to 0.5 and is clamped to [0.05,
     * 1], so 2.0 becomes 1.0 and 0.01 becomes 0.05.
     */
    private static final Map<String, Effect> parseEffects(final JsonObject effectsObject, final Map<String, Effect> fallback) {
        if (effectsObject == null) {
            return fallback;
        }
        final Set<Map.Entry<String, JsonElement>> entries = effectsObject.entrySet();
        final Collection pairs = new ArrayList();
        for (final Map.Entry<String, JsonElement> entry : entries) {
            final String key = entry.getKey();
            final JsonObject effectObject = JsonHelper.asObject(entry.getValue());
            kotlin.Pair pair = null;
            if (effectObject != null) {
                final String url = JsonHelper.getString$default(effectObject, "url", null, 2, null);
                if (!StringUtils.isBlank(url)) {
                    pair = kotlin.TuplesKt.to(key,
                            new Effect(url, JsonHelper.getInt(effectObject, "seat", 0), JsonHelper.getLong(effectObject, "durationMs", 0L),
                            JsonHelper.getBoolean(effectObject, "loop", false), LayoutUtils.clamp(getFloatOr(effectObject, "widthFraction", 0.5f), 0.05f, 1.0f)));
                }
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        return MapHelpers.toMap(pairs);
    }

    private static final CardSprite parseCardSprite(final JsonObject jsonObject, final CardSprite cardSpriteConfig) {
        if (jsonObject == null) {
            return cardSpriteConfig;
        }
        final String sheetUrl = JsonHelper.getString$default(jsonObject, "sheetUrl", null, 2, null);
        final int columns = JsonHelper.getInt(jsonObject, "columns", 0);
        final int rows = JsonHelper.getInt(jsonObject, "rows", 0);
        // The sprite is accepted only as a whole. For example, 4 columns with 0 rows returns the
        // fallback, which may itself be null.
        if (StringUtils.isBlank(sheetUrl) || columns <= 0 || rows <= 0) {
            return cardSpriteConfig;
        }
        // With no fallback, cellAspect defaults to 0 and rowOrder to an empty string; the aspect
        // is then held at 0 or above.
        final float cellAspect = getFloatOr(jsonObject, "cellAspect", (cardSpriteConfig != null) ? cardSpriteConfig.getCellAspect() : 0.0f);
        final String rowOrder = (cardSpriteConfig != null) ? cardSpriteConfig.getRowOrder() : null;
        return new CardSprite(sheetUrl, columns, rows, JsonHelper.getString(jsonObject, "rowOrder", rowOrder == null ? "" : rowOrder), LayoutUtils.atLeast(cellAspect, 0.0f));
    }

    private static final SeatPlacement parseSeatPlacement(final JsonObject jsonObject, final SeatPlacement seatPlacement) {
        // Its only caller runs this after the null check in parseTableConfig. A seats array that
        // yields positions wins over ring, and the fallback is returned when neither applies.
        final SeatLayout seatLayout = parseSeats(JsonHelper.asArray(jsonObject.get("seats")));
        if (seatLayout != null) {
            return seatLayout;
        }
        final JsonObject ringObject = JsonHelper.asObject(jsonObject.get("ring"));
        if (ringObject == null) {
            return seatPlacement;
        }
        RingSeatPlacement ringSeatPlacement;
        // Ring defaults come from the fallback only when it is itself a ring placement. Otherwise
        // built-in defaults apply: count 0, centre (0.5, 0.46), radii 0.4 and 0.34, start angle
        // 90, sweep 360, clockwise, seat size 64.
        if (seatPlacement instanceof RingSeatPlacement) {
            ringSeatPlacement = (RingSeatPlacement)seatPlacement;
        }
        else {
            ringSeatPlacement = null;
        }
        // Clamps count to 0..24, the centre to 0..1, the radii to 0.05..0.5, sweep to -360..360
        // and seat size to 24..96 before wrapping it in DpValue. Start angle is unbounded.
        // Example: count 30 becomes 24 and radiusX 0.7 becomes 0.5.
        return new RingSeatPlacement(LayoutUtils.clamp(JsonHelper.getInt(ringObject, "count", (ringSeatPlacement != null) ? ringSeatPlacement.getCount() : 0), 0, 24), LayoutUtils.clamp(getFloatOr(ringObject, "centerX", (ringSeatPlacement != null) ? ringSeatPlacement.getCenterX() : 0.5f), 0.0f, 1.0f), LayoutUtils.clamp(getFloatOr(ringObject, "centerY", (ringSeatPlacement != null) ? ringSeatPlacement.getCenterY() : 0.46f), 0.0f, 1.0f), LayoutUtils.clamp(getFloatOr(ringObject, "radiusX", (ringSeatPlacement != null) ? ringSeatPlacement.getRadiusX() : 0.4f), 0.05f, 0.5f), LayoutUtils.clamp(getFloatOr(ringObject, "radiusY", (ringSeatPlacement != null) ? ringSeatPlacement.getRadiusY() : 0.34f), 0.05f, 0.5f), getFloatOr(ringObject, "startAngle", (ringSeatPlacement != null) ? ringSeatPlacement.getStartAngle() : 90.0f), LayoutUtils.clamp(getFloatOr(ringObject, "sweep", (ringSeatPlacement != null) ? ringSeatPlacement.getSweep() : 360.0f), -360.0f, 360.0f), JsonHelper.getBoolean(ringObject, "clockwise", (ringSeatPlacement != null) ? ringSeatPlacement.isClockwise() : true), DpValue.of(LayoutUtils.clamp(getFloatOr(ringObject, "seatSize", (ringSeatPlacement != null) ? ringSeatPlacement.getSeatSize() : 64.0f), 24.0f, 96.0f)), null);
    }

    private static final SeatLayout parseSeats(final JsonArray jsonArray) {
        SeatLayout seatLayout;
        // Returning null rather than an empty layout lets parseSeatPlacement fall through to ring.
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        final List seatPositions = new ArrayList();
        final Iterator iterator = jsonArray.iterator();
        JsonObject seatObject;
        SeatPosition seatPosition;
        JsonElement jsonElement;
        while (iterator.hasNext()) {
            jsonElement = (JsonElement)iterator.next();
            seatObject = JsonHelper.asObject(jsonElement);
            if (seatObject == null) {
                seatPosition = null;
            } else {
                // x and y default to 0.5 and are clamped to 0..1. size (default 64) and scale
                // (default 1) are taken as given.
                seatPosition = new SeatPosition(LayoutUtils.clamp(getFloatOr(seatObject, "x", 0.5f), 0.0f, 1.0f), LayoutUtils.clamp(getFloatOr(seatObject, "y", 0.5f), 0.0f, 1.0f), DpValue.of(getFloatOr(seatObject, "size", 64.0f)), getFloatOr(seatObject, "scale", 1.0f), parseSide(JsonHelper.getString$default(seatObject, "cardSide", null, 2, null)), null);
            }
            if (seatPosition != null) {
                ((Collection)seatPositions).add(seatPosition);
            }
        }
        // An array holding no objects produces no layout, the same as a missing array.
        if (seatPositions.isEmpty()) {
            seatLayout = null;
        }
        else {
            seatLayout = new SeatLayout(seatPositions);
        }
        return seatLayout;
    }

    /**
     * Only JSON primitives are read. A string such as "abc" makes getAsFloat throw, which yields
     * the fallback. "1e40" overflows to infinity and fails the range test, and the same test
     * rejects NaN because any comparison with NaN is false.
     */
    private static final float getFloatOr(final JsonObject jo, final String key, final float fallback) {
        final JsonElement value = jo.get(key);
        if (value != null && !value.isJsonNull() && value.isJsonPrimitive()) {
            float parsed;
            try {
                parsed = value.getAsFloat();
            } catch (final Throwable e) {
                parsed = fallback;
            }
            // NaN 和无穷大不被接受，回退到默认值
            if (Math.abs(parsed) <= Float.MAX_VALUE) {
                return parsed;
            }
        }
        return fallback;
    }
}
