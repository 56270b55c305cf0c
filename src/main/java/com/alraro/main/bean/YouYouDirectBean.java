/*
 * Carries five public string fields, read and written directly without accessors.
 */
package com.alraro.main.bean;

public class YouYouDirectBean {
    public String gamePort;
    public String purl;
    public String wsUrl;
    public String token;
    public String roomId;
}
