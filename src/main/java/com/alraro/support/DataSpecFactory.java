/*
 * Builds a DataSpec for one resource of a period, taking its cache key from the playlist.
 */
package com.alraro.support;

import java.util.Map;

public abstract class DataSpecFactory {
    /**
     * The URI is str resolved against the period; flags and headers pass through unchanged.
     */
    public static DataSpec buildDataSpec(Playlist playlistTracker, String str, Period period, int i, Map map) {
        return new DataSpec.Builder()
                .setUri(period.resolveUri(str))
                .setKey(period.key)
                .setSubKey(period.uriBase)
                .setCacheKey(resolveCacheKey(playlistTracker, period))
                .setFlags(i)
                .setHttpRequestHeaders(map)
                .build();
    }

    public static String resolveCacheKey(Playlist playlist, Period period) {
        String key = playlist.getKey();
        // Falls back to the first segment's resolved URI, so a playlist without a key needs at
        // least one segment.
        return key != null ? key : period.resolveUri(((Segment)playlist.segments.get(0)).uri).toString();
    }
}
