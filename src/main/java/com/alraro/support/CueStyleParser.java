/*
 * Parses a whitespace-separated style string into three ints: shape, fill and position. parse
 * trims the input, makes it a token set and hands that to parseTokens. parseTokens matches the
 * tokens against fixed keyword sets. Position is always resolved first. An auto or none token then
 * decides shape on its own; otherwise the fill and shape keywords, with defaults, choose the
 * values.
 */
package com.alraro.support;

import android.text.TextUtils;

import java.util.Set;
import java.util.regex.Pattern;
import com.google.common.collect.ImmutableSet;

final class CueStyleParser {
    /**
     * When present, either keyword overrides any fill and shape keywords.
     */
    private static final ImmutableSet AUTO_OR_NONE_VALUES = ImmutableSet.of("auto", "none");
    private static final ImmutableSet MARK_FILLS = ImmutableSet.of("filled", "open");
    private static final ImmutableSet MARK_SHAPES = ImmutableSet.of("dot", "sesame", "circle");
    private static final ImmutableSet POSITIONS = ImmutableSet.of("after", "before", "outside");
    /**
     * Splits on runs of whitespace.
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
    /**
     * 1 for filled, 2 for open, 0 when auto, none or no fill or shape keyword decides.
     */
    public final int fill;
    /**
     * 2 for after, 1 for before, -2 for outside or when no position keyword is given.
     */
    public final int position;
    /**
     * 2 for dot, 3 for sesame, 1 for circle, 0 for none, -1 for auto or no shape or fill keyword.
     */
    public final int shape;

    private CueStyleParser(int shape, int fill, int position) {
        this.shape = shape;
        this.fill = fill;
        this.position = position;
    }

    public static CueStyleParser parse(String str) {
        // Null or blank input yields null, not a default style.
        if (str == null) {
            return null;
        }
        String normalized = StringUtils.normalize(str.trim());
        if (normalized.isEmpty()) {
            return null;
        }
        // The set drops repeated tokens, and ImmutableSet keeps first-appearance order.
        return parseTokens(ImmutableSet.copyOf(TextUtils.split(normalized, WHITESPACE_PATTERN)));
    }

    private static CueStyleParser parseTokens(ImmutableSet tokens) {
        char positionKey;
        char fillKey;
        char autoOrNoneKey;
        char shapeKey;
        Set positionMatches = SetUtils.intersection(POSITIONS, tokens);
        // With several position keywords the first from the intersection is used; with none,
        // outside.
        String positionValue = (String) CollectionUtils.firstOrDefault(positionMatches, "outside");
        // Each hash case is confirmed with equals; a mismatch leaves 65535, which matches no later
        // branch.
        switch (positionValue.hashCode()) {
            case 92734940:
                if (positionValue.equals("after")) {
                    positionKey = 0;
                    break;
                }
                positionKey = 65535;
                break;
            case -1106037339:
                if (positionValue.equals("outside")) {
                    positionKey = 1;
                    break;
                }
                positionKey = 65535;
                break;
            case -1392885889:
                if (positionValue.equals("before")) {
                    positionKey = 2;
                    break;
                }
                positionKey = 65535;
                break;
            default:
                positionKey = 65535;
                break;
        }
        int dotShape = 2;
        // Key 0 (after) gives 2, key 1 (outside) gives -2, and everything else, including before,
        // gives 1.
        int positionType = positionKey != 0 ? positionKey != 1 ? 1 : -2 : 2;
        Set autoOrNoneMatches = SetUtils.intersection(AUTO_OR_NONE_VALUES, tokens);
        // auto or none outranks fill and shape, so "auto filled dot" gives fill 0 and ignores dot.
        if (!autoOrNoneMatches.isEmpty()) {
            String autoOrNoneValue = (String) autoOrNoneMatches.iterator().next();
            switch (autoOrNoneValue.hashCode()) {
                case 3005871:
                    if (autoOrNoneValue.equals("auto")) {
                        autoOrNoneKey = 0;
                        break;
                    }
                    autoOrNoneKey = 65535;
                    break;
                case 3387192:
                    if (autoOrNoneValue.equals("none")) {
                        autoOrNoneKey = 1;
                        break;
                    }
                    autoOrNoneKey = 65535;
                    break;
                default:
                    autoOrNoneKey = 65535;
                    break;
            }
            // only "none" selects shape 0; "auto" and anything else map to -1
            return new CueStyleParser(autoOrNoneKey != 1 ? -1 : 0, 0, positionType);
        }
        Set fillMatches = SetUtils.intersection(MARK_FILLS, tokens);
        Set shapeMatches = SetUtils.intersection(MARK_SHAPES, tokens);
        // With no fill or shape keyword the style is shape -1 and fill 0.
        if (fillMatches.isEmpty() && shapeMatches.isEmpty()) {
            return new CueStyleParser(-1, 0, positionType);
        }
        // A shape without a fill defaults to filled, so "dot" alone gives fill 1.
        String fillValue = (String) CollectionUtils.firstOrDefault(fillMatches, "filled");
        switch (fillValue.hashCode()) {
            case 3417674:
                if (fillValue.equals("open")) {
                    fillKey = 0;
                    break;
                }
                fillKey = 65535;
                break;
            case -1274499742:
                if (fillValue.equals("filled")) {
                    fillKey = 1;
                    break;
                }
                fillKey = 65535;
                break;
            default:
                fillKey = 65535;
                break;
        }
        // open maps to 2; filled and anything else map to 1.
        int fillType = fillKey != 0 ? 1 : 2;
        // A fill without a shape defaults to circle.
        String shapeValue = (String) CollectionUtils.firstOrDefault(shapeMatches, "circle");
        switch (shapeValue.hashCode()) {
            case -1360216880:
                if (shapeValue.equals("circle")) {
                    shapeKey = 2;
                    break;
                }
                shapeKey = 65535;
                break;
            case -905816648:
                if (shapeValue.equals("sesame")) {
                    shapeKey = 1;
                    break;
                }
                shapeKey = 65535;
                break;
            case 99657:
                if (shapeValue.equals("dot")) {
                    shapeKey = 0;
                    break;
                }
                shapeKey = 65535;
                break;
            default:
                shapeKey = 65535;
                break;
        }
        // For example, "open sesame before" yields shape 3, fill 2 and position 1.
        return new CueStyleParser(shapeKey != 0 ? shapeKey != 1 ? 1 : 3 : dotShape, fillType, positionType);
    }
}
