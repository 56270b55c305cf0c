package com.alraro.support;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The live room's shown online count: it starts from a number fixed by the room's key (so the
 * same room opens on the same count) and then drifts a little each refresh, never below 1.
 */
public final class OnlineCountUtil {

    private static final Map<String, Integer> COUNTS = new HashMap<>();
    private static final Random RANDOM = new Random();

    private OnlineCountUtil() {
    }

    /** The room's starting count, from 1000 to 9999. */
    public static synchronized int getInitialCount(String roomId) {
        int count = 1000 + Math.abs(String.valueOf(roomId).hashCode() % 9000);
        COUNTS.put(roomId, count);
        return count;
    }

    /** The room's count after one refresh: up or down by at most 2%. */
    public static synchronized int getNextCount(String roomId) {
        Integer last = COUNTS.get(roomId);
        int current = last != null ? last : getInitialCount(roomId);
        int step = Math.max(1, current / 50);
        int next = Math.max(1, current + RANDOM.nextInt(2 * step + 1) - step);
        COUNTS.put(roomId, next);
        return next;
    }

    /** Counts of 10000 and more in 万 with one decimal (12345 is "1.2万"), smaller ones as they are. */
    public static String format(int count) {
        if (count >= 10000) {
            return String.format(Locale.US, "%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }
}
