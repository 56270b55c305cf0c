/*
 * Holds a JSON object together with title, value and name strings, set once in the constructor.
 */
package com.alraro.support;

import org.json.JSONObject;

public class JsonPayload {
    String value;
    String name;
    JSONObject json;
    String title;

    public JsonPayload(JSONObject json, String title, String value, String name) {
        this.json = json;
        this.value = value;
        this.name = name;
        this.title = title;
    }
}
