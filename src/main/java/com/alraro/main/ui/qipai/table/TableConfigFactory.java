/*
 * Turns a game id string into a full TableConfig. createTable gets the assets from assetsFor and
 * the page settings from buildPage, then picks a seat layout and card count for that id. Every id
 * except "game6" gets a CircularSeatLayout through createCircularTable; "game6" gets the fixed
 * four-seat layout. Each lookup switches on gameId.hashCode() and confirms with equals. An id with
 * no case, or whose hash matches but equals fails, takes the default result. The static mask
 * overloads fill in omitted arguments the same way TableAssets does.
 */
package com.alraro.main.ui.qipai.table;

import kotlin.jvm.internal.Intrinsics;
import com.alraro.support.CircularSeatLayout;
import com.alraro.support.FixedSeatLayout;
import com.alraro.support.SeatPosition;
import com.alraro.support.SeatSide;
import com.alraro.support.TableConfig;
import com.alraro.support.TableMenuConfig;
import com.alraro.support.TableMenuItem;
import com.alraro.support.TableOptions;
import com.alraro.support.TablePageConfig;
import kotlin.collections.CollectionsKt;

public final class TableConfigFactory {
    /**
     * This is the only instance: the constructor is private and the class has no instance fields.
     */
    public static final TableConfigFactory INSTANCE = new TableConfigFactory();

    private TableConfigFactory() {
    }

    // Fills in defaults for the parameters whose bits are set in mask.
    public static TableConfig createCircularTable(TableConfigFactory factory, String id, int seatCount, int cardCount, float radiusX, float radiusY, TableAssets assets, TablePageConfig page, int mask, Object marker) {
        // Bit 4 sets cardCount 2, bit 8 radiusX 0.42 and bit 16 radiusY 0.36. Bit 32 gives a
        // TableAssets with all nine defaults (mask 511), and bit 64 a default TablePageConfig. The
        // marker is ignored.
        if ((mask & 4) != 0) {
            cardCount = 2;
        }
        return factory.createCircularTable(id, seatCount, cardCount, (mask & 8) != 0 ? 0.42f : radiusX, (mask & 16) != 0 ? 0.36f : radiusY, (mask & 32) != 0 ? new TableAssets(null, null, null, null, null, null, null, null, null, 511, null) : assets, (mask & 64) != 0 ? new TablePageConfig(null, null, null, null, null, false, 63, null) : page);
    }

    /**
     * Returns the default TablePageConfig (mask 63) unless gameId is "game2", "game3", "game4" or
     * "game5". "game16" has its own case but gets the same default.
     */
    private final TablePageConfig buildPage(String gameId) {
        switch (gameId.hashCode()) {
            case -1253237353:
                if (gameId.equals("game16")) {
                    return new TablePageConfig(null, null, null, null, null, false, 63, null);
                }
                return new TablePageConfig(null, null, null, null, null, false, 63, null);
            case 98120320:
                if (gameId.equals("game2")) {
                    return new TablePageConfig(new TableMenuConfig(false, false, null, null, null, null, 61, null), null, null, null, null, false, 62, null);
                }
                return new TablePageConfig(null, null, null, null, null, false, 63, null);
            case 98120321:
                if (gameId.equals("game3")) {
                    // game3 and game4 each pass a four-item menu keyed "play", "rules", "sound"
                    // and "message", each item with a label and an icon path, plus a TableOptions.
                    // game4 differs in its icon paths and adds "#member".
                    return new TablePageConfig(new TableMenuConfig(false, false, null, null, null, CollectionsKt.listOf(new TableMenuItem("play", "玩法", "/app/img/sangong/btn_play_rule.png"), new TableMenuItem("rules", "规则", "/app/img/sangong/icon_game_rule.png"), new TableMenuItem("sound", "声音", "/app/img/sangong/icon_sound61.png"), new TableMenuItem("message", "消息", "/app/img/sangong/icon_game_message.png")), 31, null), new TableOptions(false, false, 1, null), null, null, null, true, 28, null);
                }
                return new TablePageConfig(null, null, null, null, null, false, 63, null);
            case 98120322:
                if (gameId.equals("game4")) {
                    return new TablePageConfig(new TableMenuConfig(false, false, null, null, null, CollectionsKt.listOf(new TableMenuItem("play", "玩法", "/app/img/sangong9/btn_play_rule.png"), new TableMenuItem("rules", "规则", "/app/img/bull9/btn_game_rule.png"), new TableMenuItem("sound", "声音", "/app/img/common/icon_sound91.png"), new TableMenuItem("message", "消息", "/app/img/bull9/bull_message.png")), 31, null), new TableOptions(false, false, 1, null), null, null, "#member", true, 12, null);
                }
                return new TablePageConfig(null, null, null, null, null, false, 63, null);
            case 98120323:
                if (gameId.equals("game5")) {
                    return new TablePageConfig(null, null, null, null, null, true, 31, null);
                }
                return new TablePageConfig(null, null, null, null, null, false, 63, null);
            default:
                return new TablePageConfig(null, null, null, null, null, false, 63, null);
        }
    }

    // Fills in defaults for the parameters whose bits are set in mask.
    public static TableConfig createFourSeatTable(TableConfigFactory factory, String id, int cardCount, float seatX, float topY, float bottomY, TableAssets assets, TablePageConfig page, int mask, Object marker) {
        // Bit 2 sets cardCount 2, bit 4 seatX 0.24, bit 8 topY 0.3 and bit 16 bottomY 0.7. Bits 32
        // and 64 default the assets and page as in createCircularTable.
        if ((mask & 2) != 0) {
            cardCount = 2;
        }
        return factory.createFourSeatTable(id, cardCount, (mask & 4) != 0 ? 0.24f : seatX, (mask & 8) != 0 ? 0.3f : topY, (mask & 16) != 0 ? 0.7f : bottomY, (mask & 32) != 0 ? new TableAssets(null, null, null, null, null, null, null, null, null, 511, null) : assets, (mask & 64) != 0 ? new TablePageConfig(null, null, null, null, null, false, 63, null) : page);
    }

    /**
     * Maps "game1" to "game6" and "game10" to Presets builders. Any other id, including "game16",
     * "game26" and "game27", gets mask 510: it keeps only assetBaseUrl, every path is "", effects
     * is empty and cardSprite is null.
     */
    public final TableAssets assetsFor(String gameId, String assetBaseUrl) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(assetBaseUrl, "assetBaseUrl");
        switch (gameId.hashCode()) {
            case -1253237359:
                if (gameId.equals("game10")) {
                    // game10 and game1 pass an explicit chip fallback. game2 and game5 use the
                    // mask-4 overload, so their chipFallbackUrl is "".
                    return TableAssets.presets.createAssets(assetBaseUrl, "/app/img/bull12/back.jpg", "/app/img/bull9/bull_coin.png");
                }
                return new TableAssets(assetBaseUrl, null, null, null, null, null, null, null, null, 510, null);
            case 98120319:
                if (gameId.equals("game1")) {
                    return TableAssets.presets.createAssets(assetBaseUrl, "/files/images/table/niuniu6.jpg", "/app/img/bull9/bull_coin.png");
                }
                return new TableAssets(assetBaseUrl, null, null, null, null, null, null, null, null, 510, null);
            case 98120320:
                if (gameId.equals("game2")) {
                    return TableAssets.Presets.createAssets(TableAssets.presets, assetBaseUrl, "/files/images/table/niuniu9.jpg", null, 4, null);
                }
                return new TableAssets(assetBaseUrl, null, null, null, null, null, null, null, null, 510, null);
            case 98120321:
                if (gameId.equals("game3")) {
                    return TableAssets.presets.createSangongAssets(assetBaseUrl);
                }
                return new TableAssets(assetBaseUrl, null, null, null, null, null, null, null, null, 510, null);
            case 98120322:
                if (gameId.equals("game4")) {
                    return TableAssets.presets.createBull9Assets(assetBaseUrl);
                }
                return new TableAssets(assetBaseUrl, null, null, null, null, null, null, null, null, 510, null);
            case 98120323:
                if (gameId.equals("game5")) {
                    return TableAssets.Presets.createAssets(TableAssets.presets, assetBaseUrl, "/app/img/table91.jpg", null, 4, null);
                }
                return new TableAssets(assetBaseUrl, null, null, null, null, null, null, null, null, 510, null);
            case 98120324:
                if (gameId.equals("game6")) {
                    return TableAssets.presets.create28GangAssets(assetBaseUrl);
                }
                return new TableAssets(assetBaseUrl, null, null, null, null, null, null, null, null, 510, null);
            default:
                return new TableAssets(assetBaseUrl, null, null, null, null, null, null, null, null, 510, null);
        }
    }

    public final TableConfig createCircularTable(String id, int seatCount, int cardCount, float radiusX, float radiusY, TableAssets assets, TablePageConfig page) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(page, "page");
        // seatCount goes both to TableConfig and to CircularSeatLayout, so the two agree. Only the
        // radii come from the caller; the other layout arguments are fixed here.
        return new TableConfig(id, seatCount, new CircularSeatLayout(seatCount, 0.5f, 0.46f, radiusX, radiusY, 90.0f, 360.0f, true, (float) 60, null), 1, cardCount, null, null, null, assets, page, 224, null);
    }

    public final TableConfig createFourSeatTable(String id, int cardCount, float seatX, float topY, float bottomY, TableAssets assets, TablePageConfig page) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(page, "page");
        // The seats mirror across x = 0.5: two sit at seatX and two at 1 - seatX, each pair split
        // between bottomY (SeatSide.ABOVE) and topY (SeatSide.BELOW). With the defaults they are
        // (0.24, 0.7), (0.24, 0.3), (0.76, 0.3) and (0.76, 0.7). The first seat is passed 72 where
        // the other three get 64.
        return new TableConfig(id, 4, new FixedSeatLayout(CollectionsKt.listOf(new SeatPosition(seatX, bottomY, (float) 72, 0.0f, SeatSide.ABOVE, 8, null), new SeatPosition(seatX, topY, (float) 64, 0.0f, SeatSide.BELOW, 8, null), new SeatPosition(1.0f - seatX, topY, (float) 64, 0.0f, SeatSide.BELOW, 8, null), new SeatPosition(1.0f - seatX, bottomY, (float) 64, 0.0f, SeatSide.ABOVE, 8, null))), 1, cardCount, null, null, null, assets, page, 224, null);
    }

    public final TableConfig createTable(String gameId, String assetBaseUrl) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(assetBaseUrl, "assetBaseUrl");
        // Assets and page are resolved once, from gameId alone, before the layout switch, and are
        // passed unchanged to whichever builder runs.
        TableAssets tableAssetsFor = assetsFor(gameId, assetBaseUrl);
        TablePageConfig buildPage = buildPage(gameId);
        switch (gameId.hashCode()) {
            case -1253237359:
                if (gameId.equals("game10")) {
                    // Mask 24 (8+16) replaces the 0.0f radii with 0.42 and 0.36 and keeps the
                    // given counts, so game10 gets 12 seats and 5 cards.
                    return createCircularTable(this, "game10", 12, 5, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case -1253237353:
                if (gameId.equals("game16")) {
                    return createCircularTable(this, "game16", 9, 3, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case -1253237322:
                if (gameId.equals("game26")) {
                    return createCircularTable(this, "game26", 12, 2, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case -1253237321:
                if (gameId.equals("game27")) {
                    return createCircularTable(this, "game27", 9, 2, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case 98120319:
                if (gameId.equals("game1")) {
                    return createCircularTable(this, "game1", 6, 5, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case 98120320:
                if (gameId.equals("game2")) {
                    return createCircularTable(this, "game2", 9, 5, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case 98120321:
                if (gameId.equals("game3")) {
                    return createCircularTable(this, "game3", 6, 3, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case 98120322:
                if (gameId.equals("game4")) {
                    return createCircularTable(this, "game4", 9, 3, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case 98120323:
                if (gameId.equals("game5")) {
                    return createCircularTable(this, "game5", 6, 3, 0.0f, 0.0f, tableAssetsFor, buildPage, 24, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            case 98120324:
                if (gameId.equals("game6")) {
                    // Mask 28 (4+8+16) gives seatX 0.24, topY 0.3 and bottomY 0.7. Bit 2 is clear,
                    // so the explicit cardCount of 2 stays.
                    return createFourSeatTable(this, "game6", 2, 0.0f, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
                }
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
            default:
                // Mask 28 also sets bit 4, so the 0 card count becomes 2. An unknown id yields 9
                // seats, 2 cards and the default radii, under the id it was given.
                return createCircularTable(this, gameId, 9, 0, 0.0f, 0.0f, tableAssetsFor, buildPage, 28, null);
        }
    }
}
