/*
 * Pulls typed values out of gson trees without throwing on shape mismatches. asObject and asArray
 * narrow a JsonElement, and primitive narrows one key of an object to a JsonPrimitive. Every
 * getter goes through primitive, so a null object, an absent key, a JSON null, a nested object or
 * an array all give the caller's default.
 */
package com.alraro.support;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Reads optional values out of gson trees: a missing object, a missing key, a JSON null or a value of another
 * kind gives the default.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static JsonObject asObject(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static JsonArray asArray(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    private static JsonPrimitive primitive(JsonObject object, String key) {
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(key);
        // JsonNull is not a primitive, so a JSON null arrives here as null.
        return element != null && element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
    }

    public static String getString(JsonObject object, String key, String defaultValue) {
        JsonPrimitive value = primitive(object, key);
        // Numbers and booleans come back as text, e.g. 5 gives "5".
        return value != null ? value.getAsString() : defaultValue;
    }

    public static int getInt(JsonObject object, String key, int defaultValue) {
        JsonPrimitive value = primitive(object, key);
        try {
            // A numeric string such as "12" parses to 12. Text such as "abc", or a boolean, throws
            // NumberFormatException and yields the default. A number such as 1.5 is truncated to
            // 1.
            return value != null ? value.getAsInt() : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLong(JsonObject object, String key, long defaultValue) {
        JsonPrimitive value = primitive(object, key);
        try {
            return value != null ? value.getAsLong() : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** true/false, or a number (non-zero is true), or the text "true"/"1". */
    public static boolean getBoolean(JsonObject object, String key, boolean defaultValue) {
        JsonPrimitive value = primitive(object, key);
        if (value == null) {
            return defaultValue;
        }
        if (value.isBoolean()) {
            return value.getAsBoolean();
        }
        if (value.isNumber()) {
            // So 0 and 0.0 are false, and 2 or -1 are true.
            return value.getAsDouble() != 0;
        }
        String text = value.getAsString().trim();
        if (text.equalsIgnoreCase("true") || text.equals("1")) {
            return true;
        }
        if (text.equalsIgnoreCase("false") || text.equals("0")) {
            return false;
        }
        // Other text, such as "yes", keeps the default.
        return defaultValue;
    }

    /** The decompiled callers' form of getString with its default left out (bit 2): null. */
    public static String getString$default(JsonObject object, String key, String defaultValue, int mask, Object marker) {
        // When bit 2 of mask is set, the default was left out, so null is used; marker is ignored.
        return getString(object, key, (mask & 2) != 0 ? null : defaultValue);
    }
}
