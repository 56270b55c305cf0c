/*
 * Describes the image and effect paths for one card-table screen: nine values fixed at
 * construction, with value-style equals, hashCode and toString. The nested Presets object builds
 * instances for named table kinds through the masked constructor. In that constructor each set bit
 * in mask replaces the matching argument with its default, so a preset passes only the values it
 * sets. Presets also offers extractOrigin and normalizeUrl. They reduce a URL to its scheme and
 * host, or to those plus the directory part of its path.
 */
package com.alraro.main.ui.qipai.table;

import kotlin.jvm.internal.Intrinsics;
import com.alraro.support.CardSprite;
import com.alraro.support.TableEffect;

import java.util.Map;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.alraro.support.StringUtils;

public final class TableAssets {
    /**
     * This is the single shared Presets instance; the no-argument constructor is private, so other
     * code reaches the preset builders through this field.
     */
    public static final Presets presets = new Presets(null);
    // Stability flags of this class.
    public static final int STABILITY;
    private final String baseUrl;
    private final String tableUrl;
    private final String cardBackUrl;
    private final String cardFaceUrlFormat;
    /**
     * Only create28GangAssets fills this map, under the key "fapai"; every other preset gets an
     * empty map through mask bit 16.
     */
    private final Map effects;
    private final String chipIconUrlFormat;
    private final String chipFallbackUrl;
    private final String specialBetIconUrl;
    /**
     * This is the only field the constructor lets be null. Among the presets, only
     * createBull9Assets supplies a CardSprite.
     */
    private final CardSprite cardSprite;

    public static final class Presets {
        private Presets() {
        }

        public /* synthetic */ Presets(DefaultConstructorMarker marker) {
            this();
        }

        // Fills in the default chip fallback when bit 4 of mask is set.
        public static TableAssets createAssets(Presets presets, String baseUrl, String tablePath, String chipFallback, int mask, Object marker) {
            if ((mask & 4) != 0) {
                chipFallback = "";
            }
            // The marker argument is ignored. chipFallback must be non-null by here, because
            // createAssets checks it.
            return presets.createAssets(baseUrl, tablePath, chipFallback);
        }

        /**
         * Returns "" for null or blank input, or for input with no usable origin. Returns the
         * origin alone when the path is empty or is only a file name. Otherwise it returns the
         * origin, "/" and the directory path with no leading or trailing slash.
         */
        public final String normalizeUrl(String url) {
            if (url == null || StringsKt.isBlank(url)) {
                return "";
            }
            String extractOrigin = extractOrigin(url);
            if (extractOrigin.length() == 0) {
                return "";
            }
            // The path starts after "://" and then after the first '/', which drops the host. If
            // either delimiter is missing, the "" default empties the path and only the origin is
            // returned. The text then goes through StringUtils.substringBefore at '?' and at '#'
            // and is trimmed of '/'.
            String path = StringsKt.trim(StringUtils.substringBefore(StringUtils.substringBefore(StringsKt.substringAfter(StringsKt.substringAfter(url, "://", ""), '/', ""), '?', null, 2, null), '#', null, 2, null), '/');
            if (path.length() == 0) {
                return extractOrigin;
            }
            // A last segment containing a dot is a file name; keep only its directory.
            if (StringsKt.contains(StringsKt.substringAfterLast(path, '/', path), '.', false)) {
                // Example: path "a/b/c.png" becomes "a/b", giving origin + "/a/b". Path "c.png"
                // has no '/', so substringAfterLast returns it whole. substringBeforeLast then
                // returns "" and only the origin comes back.
                path = StringsKt.substringBeforeLast(path, '/', "");
            }
            if (path.length() == 0) {
                return extractOrigin;
            }
            return extractOrigin + "/" + path;
        }

        public final TableAssets create28GangAssets(String baseUrl) {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            // Mask 256 leaves only cardSprite null, so every path field is set. The face and chip
            // formats keep the literal {id} and {value} placeholders.
            return new TableAssets(baseUrl, "/app/img/28gang/table.jpg", "/app/img/28gang/majiang1.png", "/app/img/28gang/card{id}.png", MapsKt.mapOf(TuplesKt.to("fapai", new TableEffect("/app/img/28gang/timg.gif", 0, 1600L, false, 0.3f, 10, null))), "/app/img/28gang/coin{value}.png", "/app/img/28gang/coin.png", "/app/img/28gang/bisheng.png", null, 256, null);
        }

        public final TableAssets createAssets(String baseUrl, String tablePath, String chipFallback) {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            Intrinsics.checkNotNullParameter(tablePath, "tablePath");
            Intrinsics.checkNotNullParameter(chipFallback, "chipFallback");
            // Mask 444 (4+8+16+32+128+256) defaults every field except baseUrl, tableUrl and
            // chipFallbackUrl. Those become empty strings, an empty effects map and a null
            // cardSprite.
            return new TableAssets(baseUrl, tablePath, null, null, null, null, chipFallback, null, null, 444, null);
        }

        /**
         * Returns "" for null or blank input, for input with no "://", and for "://" at index 0
         * (an empty scheme). The scheme is kept as written.
         */
        public final String extractOrigin(String url) {
            if (url == null || StringsKt.isBlank(url)) {
                return "";
            }
            int schemeEnd = StringsKt.indexOf(url, "://", 0, false);
            if (schemeEnd <= 0) {
                return "";
            }
            String substring = url.substring(0, schemeEnd);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            String substring2 = url.substring(schemeEnd + 3);
            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
            // The host is the text after "://" passed through StringUtils.substringBefore at '/',
            // '?' and '#'. ':' is not one of these delimiters. A blank result makes the whole
            // origin "".
            String host = StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.substringBefore(substring2, '/', null, 2, null), '?', null, 2, null), '#', null, 2, null);
            if (StringsKt.isBlank(host)) {
                return "";
            }
            return substring + "://" + host;
        }

        public final TableAssets createBull9Assets(String baseUrl) {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            // Mask 184 (8+16+32+128) defaults cardFaceUrlFormat, effects, chipIconUrlFormat and
            // specialBetIconUrl. Unlike the other presets, it sets cardBackUrl and a CardSprite.
            return new TableAssets(baseUrl, "/app/img/sangong9/table9.jpg", "/app/files/d_10/images/bull9/card.png", null, null, null, "/app/img/bull9/bull_coin.png", null, new CardSprite("/app/files/d_10/images/game/cards.jpg", 13, 4, "CDBA", 0.71875f), 184, null);
        }

        public final TableAssets createSangongAssets(String baseUrl) {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            // This uses the same mask 444 as createAssets, so the result equals
            // createAssets(baseUrl, "/app/img/sangong/table6.jpg",
            // "/app/img/bull9/bull_coin.png").
            return new TableAssets(baseUrl, "/app/img/sangong/table6.jpg", null, null, null, null, "/app/img/bull9/bull_coin.png", null, null, 444, null);
        }
    }

    static {
        STABILITY = 8;
    }

    /**
     * Every argument except cardSprite goes through Intrinsics.checkNotNullParameter, which throws
     * on null. A caller that wants a default must use the masked constructor rather than pass
     * null.
     */
    public TableAssets(String baseUrl, String tableUrl, String cardBackUrl, String cardFaceUrlFormat, Map effects, String chipIconUrlFormat, String chipFallbackUrl, String specialBetIconUrl, CardSprite cardSprite) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(tableUrl, "tableUrl");
        Intrinsics.checkNotNullParameter(cardBackUrl, "cardBackUrl");
        Intrinsics.checkNotNullParameter(cardFaceUrlFormat, "cardFaceUrlFormat");
        Intrinsics.checkNotNullParameter(effects, "effects");
        Intrinsics.checkNotNullParameter(chipIconUrlFormat, "chipIconUrlFormat");
        Intrinsics.checkNotNullParameter(chipFallbackUrl, "chipFallbackUrl");
        Intrinsics.checkNotNullParameter(specialBetIconUrl, "specialBetIconUrl");
        this.baseUrl = baseUrl;
        this.tableUrl = tableUrl;
        this.cardBackUrl = cardBackUrl;
        this.cardFaceUrlFormat = cardFaceUrlFormat;
        this.effects = effects;
        this.chipIconUrlFormat = chipIconUrlFormat;
        this.chipFallbackUrl = chipFallbackUrl;
        this.specialBetIconUrl = specialBetIconUrl;
        this.cardSprite = cardSprite;
    }

    public final String getCardBackUrl() {
        return this.cardBackUrl;
    }

    public final String getCardFaceUrlFormat() {
        return this.cardFaceUrlFormat;
    }

    public final CardSprite getCardSprite() {
        return this.cardSprite;
    }

    public final String getChipFallbackUrl() {
        return this.chipFallbackUrl;
    }

    public final String getChipIconUrlFormat() {
        return this.chipIconUrlFormat;
    }

    public final Map getEffects() {
        return this.effects;
    }

    public final String getTableUrl() {
        return this.tableUrl;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final String getSpecialBetIconUrl() {
        return this.specialBetIconUrl;
    }

    // Fills in defaults for the parameters whose bits are set in mask.
    public /* synthetic */ TableAssets(String baseUrl, String tableUrl, String cardBackUrl, String cardFaceUrlFormat, Map effects, String chipIconUrlFormat, String chipFallbackUrl, String specialBetIconUrl, CardSprite cardSprite, int mask, DefaultConstructorMarker marker) {
        // Defaults are "" for strings, MapsKt.emptyMap() for effects and null for cardSprite. Example: 510
        // sets every bit except 1, so only baseUrl is kept.
        this((mask & 1) != 0 ? "" : baseUrl, (mask & 2) != 0 ? "" : tableUrl, (mask & 4) != 0 ? "" : cardBackUrl, (mask & 8) != 0 ? "" : cardFaceUrlFormat, (mask & 16) != 0 ? MapsKt.emptyMap() : effects, (mask & 32) != 0 ? "" : chipIconUrlFormat, (mask & 64) != 0 ? "" : chipFallbackUrl, (mask & 128) != 0 ? "" : specialBetIconUrl, (mask & 256) != 0 ? null : cardSprite);
    }

    /**
     * Compares all nine fields in declaration order with Intrinsics.areEqual, which accepts nulls,
     * so two null cardSprite values count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableAssets)) {
            return false;
        }
        TableAssets tableAssets = (TableAssets) obj;
        if (!Intrinsics.areEqual(this.baseUrl, tableAssets.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tableUrl, tableAssets.tableUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardBackUrl, tableAssets.cardBackUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardFaceUrlFormat, tableAssets.cardFaceUrlFormat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.effects, tableAssets.effects)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chipIconUrlFormat, tableAssets.chipIconUrlFormat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chipFallbackUrl, tableAssets.chipFallbackUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.specialBetIconUrl, tableAssets.specialBetIconUrl)) {
            return false;
        }
        if (Intrinsics.areEqual(this.cardSprite, tableAssets.cardSprite)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the eight fields the constructor null-checks, in declaration order, with
        // multiplier 31. A null cardSprite adds 0, which keeps hashCode consistent with equals.
        int hashCode = ((((((((((((((this.baseUrl.hashCode() * 31) + this.tableUrl.hashCode()) * 31) + this.cardBackUrl.hashCode()) * 31) + this.cardFaceUrlFormat.hashCode()) * 31) + this.effects.hashCode()) * 31) + this.chipIconUrlFormat.hashCode()) * 31) + this.chipFallbackUrl.hashCode()) * 31) + this.specialBetIconUrl.hashCode()) * 31;
        CardSprite sprite = this.cardSprite;
        return hashCode + (sprite == null ? 0 : sprite.hashCode());
    }

    public String toString() {
        return "TableAssets(baseUrl=" + this.baseUrl + ", tableUrl=" + this.tableUrl + ", cardBackUrl=" + this.cardBackUrl + ", cardFaceUrlFormat=" + this.cardFaceUrlFormat + ", effects=" + this.effects + ", chipIconUrlFormat=" + this.chipIconUrlFormat + ", chipFallbackUrl=" + this.chipFallbackUrl + ", specialBetIconUrl=" + this.specialBetIconUrl + ", cardSprite=" + this.cardSprite + ")";
    }
}
