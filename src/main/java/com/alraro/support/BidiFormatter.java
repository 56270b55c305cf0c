/*
 * Wraps a string in Unicode direction controls so it displays correctly inside left-to-right or
 * right-to-left surrounding text. The context direction comes from the default locale through
 * Builder, whose build hands back one of two shared instances. wrapWith judges the text's overall
 * direction with a heuristic, may prepend a mark chosen from the first strong character, embeds
 * the text when its direction differs from the context, and may append a mark chosen from the last
 * strong character. DirectionalityEstimator finds those first and last directions by scanning
 * characters, giving -1 for left-to-right, 1 for right-to-left and 0 when none is found.
 */
package com.alraro.support;

import android.text.SpannableStringBuilder;

import java.util.Locale;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;

public final class BidiFormatter {
    /**
     * U+200E, the left-to-right mark; rtlMark is U+200F, the right-to-left mark. Both are
     * invisible and only steer how neighbouring neutral characters are laid out.
     */
    private static final String ltrMark;
    static final BidiFormatter LTR;
    /**
     * Judges direction by the first strong character and falls back to left-to-right when there is
     * none.
     */
    static final TextDirectionHeuristicCompat defaultTextDirection;
    static final BidiFormatter RTL;
    private static final String rtlMark;
    private final boolean isRtl;
    /**
     * Bit 2 is the stereo-reset flag read by isStereoReset.
     */
    private final int flags;
    private final TextDirectionHeuristicCompat textDirection;

    static {
        defaultTextDirection = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        ltrMark = Character.toString('\u200e');
        rtlMark = Character.toString('\u200f');
        // Shared instances with flags 2 and the default heuristic, returned by Builder.build
        // instead of allocating new ones.
        LTR = new BidiFormatter(false, 2, defaultTextDirection);
        RTL = new BidiFormatter(true, 2, defaultTextDirection);
    }

    BidiFormatter(boolean isRtl, int flags, TextDirectionHeuristicCompat textDirection) {
        this.isRtl = isRtl;
        this.flags = flags;
        this.textDirection = textDirection;
    }

    /**
     * The estimator is built with isHtml false, so tags and entities count as ordinary characters.
     */
    private static int getEntryDirection(final CharSequence text) {
        return (new DirectionalityEstimator(text, false)).getEntryDirectionality();
    }

    private static int getExitDirection(final CharSequence text) {
        return (new DirectionalityEstimator(text, false)).getExitDirectionality();
    }

    public static BidiFormatter getInstance() {
        return (new Builder()).build();
    }

    static boolean isRtlLocale(final Locale locale) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1;
    }

    /**
     * In an LTR context an LRM follows text that is RTL overall or ends in an RTL character; in an
     * RTL context an RLM follows unless the text is RTL overall and does not end in an LTR
     * character. Example: RTL context and text abc, not RTL overall, so RLM; LTR context and text
     * abc, no mark.
     */
    private String getTrailingMark(CharSequence text, TextDirectionHeuristicCompat heuristic) {
        boolean isRtlText;
        if (heuristic.isRtl(text, 0, text.length())) {
            isRtlText = true;
        } else {
            isRtlText = false;
        }

        String mark;
        if (!this.isRtl && (isRtlText || getExitDirection(text) == 1)) {
            mark = ltrMark;
        } else {
            if (!this.isRtl || isRtlText && getExitDirection(text) != -1) {
                mark = "";
            } else {
                mark = rtlMark;
            }
        }

        return mark;
    }

    /**
     * Same rule as getTrailingMark, but using the first strong character; wrapWith emits it only
     * when stereo reset is on.
     */
    private String getLeadingMark(CharSequence text, TextDirectionHeuristicCompat heuristic) {
        boolean isRtlText;
        if (heuristic.isRtl(text, 0, text.length())) {
            isRtlText = true;
        } else {
            isRtlText = false;
        }

        String mark;
        if (!this.isRtl && (isRtlText || getEntryDirection(text) == 1)) {
            mark = ltrMark;
        } else {
            if (!this.isRtl || isRtlText && getEntryDirection(text) != -1) {
                mark = "";
            } else {
                mark = rtlMark;
            }
        }

        return mark;
    }

    /**
     * Example: flags 2 gives 2 & 2 = 2, so true; flags 0 gives false.
     */
    public boolean isStereoReset() {
        int currentFlags = this.flags;
        return (currentFlags & 2) != 0;
    }

    public CharSequence wrap(CharSequence text) {
        return this.wrapWith(text, this.textDirection, true);
    }

    /**
     * Null text gives null. Example: LTR context and text of only right-to-left letters: the
     * heuristic calls it RTL, both marks come out as LRM, and the text is embedded, giving LRM,
     * RLE, text, PDF, LRM. With addMarks false only the embedding part is produced.
     */
    public CharSequence wrapWith(CharSequence text, TextDirectionHeuristicCompat heuristic, boolean addMarks) {
        if (text == null) {
            return null;
        } else {
            boolean isRtlText;
            if (heuristic.isRtl(text, 0, text.length())) {
                isRtlText = true;
            } else {
                isRtlText = false;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (this.isStereoReset() && addMarks) {
                // The fixed RTL or LTR heuristic passed here always agrees with isRtlText, so the
                // mark methods do not judge the text again with another heuristic.
                builder.append(getLeadingMark(text, isRtlText ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
            }

            // Embed text whose direction differs from the context
            if (isRtlText != this.isRtl) {
                // U+202B (RLE) or U+202A (LRE) opens an embedding in the text's own direction and
                // U+202C (PDF) closes it, keeping the text's layout apart from the context.
                builder.append(isRtlText ? '\u202b' : '\u202a');
                builder.append(text);
                builder.append('\u202c');
            } else {
                builder.append(text);
            }

            if (addMarks) {
                builder.append(getTrailingMark(text, isRtlText ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
            }

            return builder;
        }
    }

    public String wrapString(String text) {
        return this.wrapStringWith(text, this.textDirection, true);
    }

    public String wrapStringWith(String text, TextDirectionHeuristicCompat heuristic, boolean addMarks) {
        return text == null ? null : this.wrapWith((CharSequence) text, heuristic, addMarks).toString();
    }

    public static final class Builder {
        private boolean isRtl;
        private int flags;
        private TextDirectionHeuristicCompat textDirection;

        /**
         * The context direction is fixed from the default locale when the Builder is made, so a
         * later locale change needs a new Builder.
         */
        public Builder() {
            this.setRtlContext(BidiFormatter.isRtlLocale(Locale.getDefault()));
        }

        private static BidiFormatter pick(final boolean rtl) {
            BidiFormatter proxy = rtl ? BidiFormatter.RTL : BidiFormatter.LTR;
            return proxy;
        }

        private void setRtlContext(boolean rtl) {
            this.isRtl = rtl;
            this.textDirection = BidiFormatter.defaultTextDirection;
            this.flags = 2;
        }

        /**
         * The constructor always sets flags 2 and the default heuristic, so this returns the
         * shared LTR or RTL instance matching the locale's direction.
         */
        public BidiFormatter build() {
            BidiFormatter proxy;
            if (this.flags == 2 && this.textDirection == BidiFormatter.defaultTextDirection) {
                proxy = pick(this.isRtl);
            } else {
                proxy = new BidiFormatter(this.isRtl, this.flags, this.textDirection);
            }

            return proxy;
        }
    }

    private static class DirectionalityEstimator {
        /**
         * Directionality of each char below 1792, computed once; lookupDirectionality reads it for
         * those chars and asks Character.getDirectionality for the rest.
         */
        private static final byte[] DIRECTIONALITY_TABLE;
        private final boolean isHtml;
        private char lastChar;
        private final int length;
        private int index;
        private final CharSequence text;

        static {
            DIRECTIONALITY_TABLE = new byte[1792];

            for (int codePoint = 0; codePoint < 1792; ++codePoint) {
                DIRECTIONALITY_TABLE[codePoint] = Character.getDirectionality(codePoint);
            }

        }

        /**
         * index and lastChar are cursor state moved by each scan; the entry and exit scans each
         * reset index before starting.
         */
        DirectionalityEstimator(final CharSequence text, final boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        private static byte lookupDirectionality(char ch) {
            return ch < 1792 ? DIRECTIONALITY_TABLE[ch] : Character.getDirectionality(ch);
        }

        /**
         * Called after a ; was read moving backward. Finding & first makes the whole entity count
         * as whitespace (12) with index left on the &. Reaching the start or another ; restores
         * index and lastChar, and the ; counts as other neutral (13).
         */
        private byte skipEntityBackward() {
            int start = this.index;

            char ch;
            do {
                int position = this.index;
                if (position <= 0) {
                    break;
                }

                position--;
                this.index = position;
                ch = this.text.charAt(position);
                this.lastChar = ch;
                if (ch == '&') {
                    return 12;
                }
            } while (ch != ';');

            this.index = start;
            this.lastChar = ';';
            return 13;
        }

        /**
         * Called after an &; consumes up to and including the next ; or the end, and the entity
         * counts as whitespace either way.
         */
        private byte skipEntityForward() {
            int position;
            while ((position = this.index) < this.length) {
                this.index = position + 1;
                this.lastChar = this.text.charAt(position);
                if (this.lastChar == ';') {
                    return 12;
                }
            }

            return 12;
        }

        /**
         * Called after a > was read moving backward: finds the matching < and counts the tag as
         * whitespace, skipping quoted values so a > or < inside quotes does not end it. Reaching
         * the start or another > restores the cursor and counts the > as other neutral.
         */
        private byte skipTagBackward() {
            int start = this.index;

            while (this.index > 0) {
                int position = this.index - 1;
                this.index = position;
                char ch = this.text.charAt(position);
                this.lastChar = ch;
                if (ch == '<') {
                    return 12;
                }

                if (ch == '>') {
                    break;
                }

                if (ch == '"' || ch == '\'') {
                    int quotePosition;
                    do {
                        quotePosition = this.index;
                        if (quotePosition <= 0) {
                            break;
                        }

                        quotePosition--;
                        this.index = quotePosition;
                        this.lastChar = this.text.charAt(quotePosition);
                    } while (this.lastChar != ch);
                }
            }

            this.index = start;
            this.lastChar = '>';
            return 13;
        }

        /**
         * Forward mirror of skipTagBackward; on an unclosed tag the cursor goes back to just after
         * the < and it counts as other neutral.
         */
        private byte skipTagForward() {
            int start = this.index;

            while (this.index < this.length) {
                int position = this.index;
                this.index = position + 1;
                char ch = this.text.charAt(position);
                this.lastChar = ch;
                if (ch == '>') {
                    return 12;
                }

                if (ch == '"' || ch == '\'') {
                    while (true) {
                        position = this.index;
                        if (position >= this.length) {
                            break;
                        }

                        this.index = position + 1;
                        this.lastChar = this.text.charAt(position);
                        if (this.lastChar == ch) {
                            break;
                        }
                    }
                }
            }

            this.index = start;
            this.lastChar = '<';
            return 13;
        }

        /**
         * Requires index > 0. A low surrogate is read together with the char before it as one code
         * point, moving index back two for a valid pair; such code points bypass the table and the
         * HTML checks.
         */
        byte previousDirectionality() {
            this.lastChar = this.text.charAt(this.index - 1);
            if (Character.isLowSurrogate(this.lastChar)) {
                int codePoint = Character.codePointBefore(this.text, this.index);
                this.index -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }

            --this.index;
            byte directionality = lookupDirectionality(this.lastChar);
            if (this.isHtml) {
                char ch = this.lastChar;
                if (ch == '>') {
                    return this.skipTagBackward();
                }
                if (ch == ';') {
                    directionality = this.skipEntityBackward();
                }
            }

            return directionality;
        }

        /**
         * Requires index < length; a high surrogate is read with its partner as one code point and
         * moves index forward two for a valid pair.
         */
        byte nextDirectionality() {
            this.lastChar = this.text.charAt(this.index);
            if (Character.isHighSurrogate(this.lastChar)) {
                int codePoint = Character.codePointAt(this.text, this.index);
                this.index += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }

            ++this.index;
            byte directionality = lookupDirectionality(this.lastChar);
            if (this.isHtml) {
                char ch = this.lastChar;
                if (ch == '<') {
                    return this.skipTagForward();
                }
                if (ch == '&') {
                    directionality = this.skipEntityForward();
                }
            }

            return directionality;
        }

        // Direction of the first strong character, following embeddings and overrides.
        int getEntryDirectionality() {
            // Returns at the first L (0) or R/AL (1, 2) character outside any embedding. LRE/LRO
            // (14, 15) and RLE/RLO (16, 17) raise the level and remember -1 or 1, PDF (18) lowers
            // it, and boundary neutrals (9) are ignored. Any other character, or a strong one
            // inside an embedding, ends the loop by storing its level in firstLevel.
            this.index = 0;
            int firstLevel = 0;
            int levelDirection = 0;
            int level = 0;

            while (this.index < this.length && firstLevel == 0) {
                byte directionality = this.nextDirectionality();
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                level++;
                                levelDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                level++;
                                levelDirection = 1;
                                continue;
                            case 18:
                                level--;
                                levelDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (level == 0) {
                        return 1;
                    }
                } else if (level == 0) {
                    return -1;
                }
                firstLevel = level;
            }

            // Empty text, or only neutrals outside embeddings, gives 0.
            if (firstLevel == 0) {
                return 0;
            }
            // Nonzero only when no PDF followed the last embedding opened, so that embedding holds
            // the content and its direction is the answer.
            if (levelDirection != 0) {
                return levelDirection;
            }

            // Otherwise walk back to the opener of firstLevel, raising level at each PDF and
            // lowering it at other openers. Example: LRE, RLE, PDF, b: forward ends at level 1
            // with direction 0; going back, PDF makes level 2, RLE lowers it to 1, and LRE matches
            // level 1, so -1.
            while (this.index > 0) {
                switch (this.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstLevel == level) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstLevel == level) {
                            return 1;
                        }
                        break;
                    case 18:
                        level++;
                        continue;
                    default:
                        continue;
                }
                level--;
            }

            return 0;
        }

        // Direction of the last strong character, scanning backwards from the end.
        int getExitDirectionality() {
            // Scans from the end: an L or R/AL character outside any embedding returns -1 or 1 at
            // once, PDF raises level as the scan enters an embedding, and each opener lowers it.
            this.index = this.length;
            int level = 0;

            restart:
            while (true) {
                // lastLevel records the level of the last content character; when that lies inside
                // an embedding, the opener met at the same level decides. Example: a, RLE, b, PDF:
                // PDF makes level 1, b restarts with lastLevel 1, then RLE at level 1 returns 1.
                int lastLevel = level;
                while (this.index > 0) {
                    byte directionality = this.previousDirectionality();
                    if (directionality != 0) {
                        if (directionality != 1 && directionality != 2) {
                            if (directionality != 9) {
                                switch (directionality) {
                                    case 14:
                                    case 15:
                                        if (lastLevel == level) {
                                            return -1;
                                        }
                                        break;
                                    case 16:
                                    case 17:
                                        if (lastLevel == level) {
                                            return 1;
                                        }
                                        break;
                                    case 18:
                                        level++;
                                        continue;
                                    default:
                                        if (lastLevel == 0) {
                                            continue restart;
                                        }
                                        continue;
                                }
                                level--;
                            }
                            continue;
                        }
                        if (level == 0) {
                            return 1;
                        }
                        if (lastLevel == 0) {
                            continue restart;
                        }
                        continue;
                    }
                    if (level == 0) {
                        return -1;
                    }
                    if (lastLevel == 0) {
                        continue restart;
                    }
                }
                // No strong character outside embeddings and no matching opener, so the direction
                // is unknown.
                return 0;
            }
        }
    }
}
