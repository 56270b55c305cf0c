package com.alraro.support;

import java.util.Locale;
import java.util.UUID;

/** String helpers shared by the screens. */
public final class StringUtil {

    private StringUtil() {
    }

    /** The parts joined with nothing between them. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** A play position or length in milliseconds as "mm:ss", or "H:mm:ss" from an hour on. */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** A video's length in milliseconds, shown like a play position. */
    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    /** Whether the text is one or more decimal digits. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A file name not used before. */
    public static String uniqueName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The current time in milliseconds, as a name for a new file. */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A name followed by its suffix. */
    public static String formatTitle(String name, String suffix) {
        return concat(name, suffix);
    }

    /** A MIME type read from a file, in lower case. */
    public static String normalize(String mimeType) {
        return mimeType.toLowerCase(Locale.ROOT);
    }

    /** The prefix, the separator and the text in that order (a gift tip: "送给X", " ", the gift's name). */
    public static String replace(String prefix, String separator, String text) {
        return prefix + separator + text;
    }

    /** A count in units of ten thousand with at most one decimal: 12345 gives "1.2", 20000 gives "2". */
    public static String formatCompact(long count) {
        String text = String.format(Locale.US, "%.1f", count / 10000.0);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /** A whole amount as plain digits (a red packet's total). */
    public static String formatNumber(long number) {
        return String.valueOf(number);
    }

    /** A count as shown on a user's page: plain below ten thousand, else formatCompact with "万" (12345 gives "1.2万"). */
    public static String formatCount(long count) {
        return count < 10000 ? String.valueOf(count) : formatCompact(count) + "万";
    }
}
