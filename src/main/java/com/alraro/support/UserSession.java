package com.alraro.support;

import com.alraro.common.bean.ConfigBean;
import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.UserBean;

/**
 * The running app's session: the server host, the logged-in user's uid and token, and the settings the
 * server sent (Home.getConfig).
 * The host is a setting: the system property {@code alraro.host} (e.g. http://127.0.0.1:8080); empty when unset.
 */
public final class UserSession {

    public static final String HOST_PROPERTY = "alraro.host";

    private static final UserSession INSTANCE = new UserSession();

    private boolean initialized;
    private ConfigBean config;
    private String level;
    private String levelAnchor;
    private boolean gameOpen;
    private boolean videoOpen;
    private boolean shortVideoOpen;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static String getHost() {
        String host = System.getProperty(HOST_PROPERTY, "");
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static String getBaseUrl() {
        return getHost();
    }

    public static String getApiHost() {
        return getHost();
    }

    /** Whether the session's effects SDK can be set up on this device (always, here). */
    public static boolean isAvailable() {
        return true;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getUid() {
        return CacheManager2.getInstance().getString("uid");
    }

    public String getToken() {
        return CacheManager2.getInstance().getString("token");
    }

    /** The key of the map web service; none is configured in this build. */
    public String getMapKey() {
        return "";
    }

    /** The secret appended to a map request path before it is signed; none is configured in this build. */
    public String getMapSuffix() {
        return "";
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public void setGameOpen(boolean gameOpen) {
        this.gameOpen = gameOpen;
    }

    public void setVideoOpen(boolean videoOpen) {
        this.videoOpen = videoOpen;
    }

    public void setShortVideoOpen(boolean shortVideoOpen) {
        this.shortVideoOpen = shortVideoOpen;
    }

    /** Whether games are switched on for this session (set from the server's game_status). */
    public boolean isGameOpen() {
        return gameOpen;
    }

    /** The logged-in user as cached under "userInfo", or null when there is none or it cannot be read. */
    public UserBean getUserBean() {
        String str = CacheManager2.getInstance().getString("userInfo");
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(str, UserBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** A guest account: the server marks it with isyouke "1"; no cached user counts as a guest too. */
    public boolean isGuest() {
        UserBean bean = getUserBean();
        return bean == null || "1".equals(bean.getIsyouke());
    }

    public static UserSession instance() {
        return INSTANCE;
    }

    public String getUserId() {
        return getUid();
    }
}
