package com.alraro.support;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory lists of the live pages (rooms of the home tabs, of a class, of the recommend page), kept under a tag
 * so a room opened from a list can page through its neighbours; cleared when the user changes.
 */
public final class CacheManager {

    private static CacheManager instance;

    private final Map<String, List> lists = new HashMap<>();

    private CacheManager() {
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void put(String tag, List list) {
        lists.put(tag, list);
    }

    public synchronized List get(String tag) {
        return lists.get(tag);
    }

    public synchronized void remove(String tag) {
        lists.remove(tag);
    }

    public static void clearAll() {
        CacheManager cache = getInstance();
        synchronized (cache) {
            cache.lists.clear();
        }
    }
}
