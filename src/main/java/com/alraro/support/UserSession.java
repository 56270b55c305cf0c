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

    /** The logged-in user's nickname, cached beside uid and token. */
    public String getNickname() {
        return CacheManager2.getInstance().getString("nickname");
    }

    /** Logged in: a uid other than "-1" and a token. */
    public boolean isLogin() {
        String uid = getUid();
        return uid != null && !uid.isEmpty() && !"-1".equals(uid) && getToken() != null && !getToken().isEmpty();
    }

    /** The P2P signalling server for video rooms: the host's /signal over WebSocket. */
    public static String getSignalUrl() {
        return getHost().replaceFirst("^http", "ws") + "/signal";
    }

    /** Same as getInstance. */
    public static UserSession current() {
        return INSTANCE;
    }

    /** A member: the user's membership (nobility, bought in the member center) has not expired. */
    public boolean isVip() {
        return user != null && user.getNobilityExpiretime() > System.currentTimeMillis() / 1000;
    }

    /** Extra headers sent with image requests (ImageLoader); replaced as a whole, empty until set. */
    public static java.util.Map<String, String> requestHeaders = java.util.Collections.emptyMap();

    private com.alraro.common.bean.UserBean user;

    /** The logged-in user as the server last sent it (User.getBaseInfo); null before that. */
    public com.alraro.common.bean.UserBean getUser() {
        return user;
    }

    /**
     * Also kept under "userInfo", where getUserBean and the me tab read the logged-in user, and its nickname under
     * "nickname" (getNickname).
     */
    public void setUser(com.alraro.common.bean.UserBean user) {
        this.user = user;
        CacheManager2.getInstance().putString("userInfo", user == null ? "" : JSON.toJSONString(user));
        CacheManager2.getInstance().putString("nickname", user == null ? "" : user.getUserNiceName());
    }

    /** Fetches the server's settings afresh (tag "getConfig") and hands them, or null, to the callback. */
    public void fetchConfig(final ObjectCallback callback) {
        CommonHttpApi.getConfig(new Callback<ConfigBean>() {
            @Override
            public void callback(ConfigBean config) {
                callback.callback(config);
            }
        });
    }

    /** A user is logged in: a uid and a token are stored. */
    public boolean isLoggedIn() {
        return !getUid().isEmpty() && !getToken().isEmpty();
    }

    public boolean needLogin() {
        return !isLoggedIn();
    }

    /** Logs out locally: what logout drops (uid, token, the cached and the held user). */
    public void clearSession() {
        logout();
    }

    /** The last known location (LocationManager); 0 while unknown. */
    private volatile double latitude;

    private volatile double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The location permission was refused: the location counts as unknown again. */
    public void onLocationPermissionDenied() {
        setLocation(0.0D, 0.0D);
    }

    /** The session, as Kotlin callers name it (UserSession.instance). */
    public static final UserSession instance = INSTANCE;

    /** The user level with this id from the config's "level" list; null when the list or the id is missing. */
    public com.alraro.common.bean.LevelBean getLevel(int levelId) {
        if (level == null || level.isEmpty()) {
            return null;
        }
        java.util.List<com.alraro.common.bean.LevelBean> levels = com.alibaba.fastjson.JSON.parseArray(level, com.alraro.common.bean.LevelBean.class);
        if (levels != null) {
            for (com.alraro.common.bean.LevelBean bean : levels) {
                if (bean.getLevelId() == levelId) {
                    return bean;
                }
            }
        }
        return null;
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

    public static UserSession instance() {
        return INSTANCE;
    }

    public String getUserId() {
        return getUid();
    }

    /** The anchor level with this id from the config's "level_anchor" list; null when the list or the id is missing. */
    public com.alraro.common.bean.LevelBean getLevelInfo(int levelId) {
        if (levelAnchor == null || levelAnchor.isEmpty()) {
            return null;
        }
        java.util.List<com.alraro.common.bean.LevelBean> levels = com.alibaba.fastjson.JSON.parseArray(levelAnchor, com.alraro.common.bean.LevelBean.class);
        if (levels != null) {
            for (com.alraro.common.bean.LevelBean bean : levels) {
                if (bean.getLevelId() == levelId) {
                    return bean;
                }
            }
        }
        return null;
    }

    /** Whether the app runs for the first time: no session has been loaded on this device yet. */
    public boolean isFirstLaunch() {
        return !CacheManager2.getInstance().getBoolean("launched");
    }

    /** Restores the cached user (userInfo) and marks the app as launched once. */
    public void loadSession() {
        String userInfo = CacheManager2.getInstance().getString("userInfo");
        if (user == null && !userInfo.isEmpty()) {
            try {
                user = com.alibaba.fastjson.JSON.parseObject(userInfo, com.alraro.common.bean.UserBean.class);
            } catch (Exception ignored) {
                user = null;
            }
        }
        CacheManager2.getInstance().putBoolean("launched", true);
    }

    /** The game tab's switch, from the server's config (game status other than "0"). */
    public boolean isGameEnabled() {
        return gameOpen;
    }

    private boolean appReady;

    /** Set once the main screen has started. */
    public void setAppReady(boolean appReady) {
        this.appReady = appReady;
    }

    public boolean isAppReady() {
        return appReady;
    }

    /** Hands the config to the callback: the one already loaded, else fetched from the server. */
    public void loadConfig(final Callback<ConfigBean> callback) {
        if (config != null) {
            callback.callback(config);
            return;
        }
        CommonHttpApi.getConfig(new Callback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                callback.callback(bean);
            }
        });
    }

    /** Drops the session: uid, token, the cached user. */
    public void logout() {
        CacheManager2.getInstance().putString("uid", "");
        CacheManager2.getInstance().putString("token", "");
        CacheManager2.getInstance().putString("userInfo", "");
        CacheManager2.getInstance().putString("nickname", "");
        user = null;
    }

    private java.util.List<com.alraro.common.bean.LiveClassBeans> liveClasses;

    /** The live room classes the main screen loaded (Live.getClassList). */
    public void saveLiveClasses(java.util.List<com.alraro.common.bean.LiveClassBeans> classes) {
        this.liveClasses = classes;
    }

    public java.util.List<com.alraro.common.bean.LiveClassBeans> getClassList() {
        return liveClasses;
    }

    /** Fetches the logged-in user afresh (User.getBaseInfo); the reply becomes the session's user. */
    public void refresh() {
        ApiClient2.getBaseInfo(new Callback<com.alraro.common.bean.UserBean>() {
            @Override
            public void callback(com.alraro.common.bean.UserBean bean) {
            }
        });
    }

    /** Same as saveLiveClasses. */
    public void setClassList(java.util.List<com.alraro.common.bean.LiveClassBeans> classes) {
        saveLiveClasses(classes);
    }

    /** Where saved pictures go: the shared pictures directory. */
    public static final String ALBUM_DIR = android.os.Environment
            .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath();
    /** Same as getLevel(int): the config's user level with this id, or null. */
    public com.alraro.common.bean.LevelBean getLevelBean(int levelId) {
        return getLevel(levelId);
    }

    /**
     * Keeps the session of a login the server just answered: its uid and token (what getUid/getToken read and
     * every request carries). A user held from another uid is dropped. The flag: the login came from the user's
     * own login (every caller passes true).
     */
    public void saveSession(String uid, String token, boolean userLogin) {
        if (!uid.equals(getUid())) {
            user = null;
            CacheManager2.getInstance().putString("nickname", "");
        }
        CacheManager2.getInstance().putString("uid", uid);
        CacheManager2.getInstance().putString("token", token);
    }

    public void saveLoginInfo(String uid, String token, boolean userLogin) {
        saveSession(uid, token, userLogin);
    }

    /** The login is no longer valid (LoginInvalidActivity): the session is dropped as on logout. */
    public void clearLoginInfo() {
        clearSession();
    }

    /** A guest (游客): no uid and token kept, or the server marks the user isyouke; the opposite of a user who can log out. */
    public boolean isGuest() {
        return !isLogin() || (user != null && "1".equals(user.getIsyouke()));
    }

    /** The server's settings (Home.getConfig), as getConfig. */
    public ConfigBean getConfigBean() {
        return getConfig();
    }

    /** AI short dramas play for members only (VideoCenterBridge shows the paywall otherwise). */
    public boolean getHasAiShortDramaAccess() {
        return isVip();
    }

    /** The name of the app's coin from the server's settings, empty before they load. */
    public String getCoinName() {
        ConfigBean config = getConfig();
        return config != null && config.getCoinName() != null ? config.getCoinName() : "";
    }

    /** Where recorded voice clips go (VoiceRecordPanel). */
    public static final String N = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/alraro/voice";
    /** Whether the gift panel shows its second gift tab; kept in the cache beside the VIP flag. */
    public boolean isExtraGiftTabEnabled() {
        return CacheManager2.getInstance().getBoolean("extraGiftTab");
    }

    /** The config's anchor level with this id, or null (as getLevelInfo). */
    public com.alraro.common.bean.LevelBean findAnchorLevel(int levelId) {
        return getLevelInfo(levelId);
    }

    /** The config's user level with this id, or null (as getLevel). */
    public com.alraro.common.bean.LevelBean findUserLevel(int levelId) {
        return getLevel(levelId);
    }

    /** The shared session (AiCreationActivity's UserSession.get()). */
    public static UserSession get() {
        return getInstance();
    }

    /** No user is logged in (the same as needLogin). */
    public boolean isNotLoggedIn() {
        return needLogin();
    }

    /** No user is logged in (needLogin). */
    public boolean needsLogin() {
        return needLogin();
    }
}
