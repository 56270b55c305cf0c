package com.alraro.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds, by key, how the short-video player pages further through a list: the caller registers a
 * DataHelper under the key it passes to VideoPlayActivity.forward.
 */
public class VideoStorage {

    private static final VideoStorage instance = new VideoStorage();

    private final Map<String, DataHelper> dataHelpers = new HashMap<>();

    public static VideoStorage getInstance() {
        return instance;
    }

    public void putDataHelper(String key, DataHelper helper) {
        dataHelpers.put(key, helper);
    }

    /** Loads one page of the list into callback. */
    public interface DataHelper {
        void loadData(int page, HttpCallback callback);
    }
}
