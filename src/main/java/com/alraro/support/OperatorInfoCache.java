/*
 * Process-wide map from key strings to operator-info strings, loaded from preferences when the
 * singleton is created. The text form separates entries with "h;l" and a key from its value with
 * "h,l". parseAndStore reads this form and serialize writes it, and both hold the map's own lock.
 */
package com.alraro.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.text.TextUtils;

public final class OperatorInfoCache {
    private static OperatorInfoCache instance = new OperatorInfoCache();
    public Map cache = new OperatorMap();

    private OperatorInfoCache() {
        // Loads the stored string without persisting it, so the stored value is not rewritten.
        parseAndStore(PrefsStore.getString("HalleyOperInfo_" + AppIdentity.getId(), ""), false);
    }

    public static OperatorInfoCache getInstance() {
        return instance;
    }

    public static String operatorName(int i) {
        // Codes 1, 2 and 3 map to short names; any other code gives the empty string.
        return i == 1 ? "cm" : i == 3 ? "ct" : i == 2 ? "uni" : "";
    }

    public final String getOperatorInfo(String str) {
        String str2;
        // Null, empty or "unknown" keys, and keys with missing values, all return "" and never
        // null.
        if (TextUtils.isEmpty(str) || "unknown".equals(str)) {
            return "";
        }
        synchronized (this.cache) {
            str2 = (String) this.cache.get(str);
            if (TextUtils.isEmpty(str2)) {
                str2 = "";
            }
        }
        return str2;
    }

    public final void parseAndStore(String str, boolean persist) {
        try {
            // An empty input returns early and keeps the current entries.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            synchronized (this.cache) {
                // Parsing replaces the map rather than merging into it, and skips any piece
                // without exactly one "h,l". For example, "ah,l1h;lbh,l2h;l" yields a to 1 and b
                // to 2.
                this.cache.clear();
                String[] split = str.split("h;l");
                if (split != null) {
                    for (String str2 : split) {
                        String[] split2 = str2.split("h,l");
                        if (split2.length == 2) {
                            this.cache.put(split2[0], split2[1]);
                        }
                    }
                }
            }
            if (persist) {
                PrefsStore.putString("HalleyOperInfo_" + AppIdentity.getId(), str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String serialize() {
        StringBuilder sb = new StringBuilder();
        synchronized (this.cache) {
            List arrayList = new ArrayList(this.cache.keySet());
            List arrayList2 = new ArrayList(this.cache.values());
            for (int i = 0; i < arrayList.size(); i++) {
                String str = (String) arrayList.get(i);
                String str2 = (String) arrayList2.get(i);
                sb.append(str);
                sb.append("h,l");
                sb.append(str2);
                // Leaves a trailing separator, which split drops when the text is parsed back.
                sb.append("h;l");
            }
        }
        return sb.toString();
    }
}
