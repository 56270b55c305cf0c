package com.alraro.support;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the server's JSON into beans (fastjson). A reply's info items are each one JSON object, so their
 * joined text ("[a, b]") reads as an array. Empty or null text gives null.
 */
public final class JsonListParser {

    private JsonListParser() {
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> List<T> parseList(String[] items, Class<T> clazz) {
        return items == null ? null : JSON.parseArray(Arrays.toString(items), clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
