/*
 * Runs process-wide startup that first asks a native security object whether to end the process
 * before any other setup, then brings up the HTTP client, push, messaging, video cache and
 * keep-alive service in a fixed order. It keeps a device identifier and the request language from
 * cached values, reads an invite code from the clipboard, and configures the video player on a
 * background thread. initUserSession is called separately with a token; the initialized field
 * limits its session setup to the first non-empty token in the process.
 */
package com.alraro.app;

import android.text.TextUtils;

import com.alraro.common.nativebridge.SecurityNative;
import com.alraro.common.service.KeepAliveService;
import com.alraro.support.ApiClient;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.AccountStore;
import com.alraro.support.UserSessionManager;
import com.alraro.support.UserSession;
import com.alraro.support.AppContextHolder;
import com.alraro.support.CacheManager2;
import com.alraro.support.VideoCacheManager2;
import com.alraro.support.ImManager;
import com.alraro.support.PushManager;
import com.alraro.support.AppLogger;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppContext extends AppContextHolder {

    /**
     * Set only by initUserSession on the first non-empty token and never cleared, so later tokens
     * do not repeat the session setup.
     */
    private boolean initialized;

    @Override
    public void onCreate() {
        AppLogger.setEnabled(false);

        // 检测是否由防篡改 kill 重启而来，是则直接结束进程，中止杀进程循环
        //    注：此时 super.onCreate() 还未执行
        SecurityNative sec = SecurityNative.INSTANCE;
        if (sec.consumeRecentTamperKill(this)) {
            android.util.Log.e("AppContext", "[security] tamper kill marker consumed, breaking kill-restart loop");
            // Both calls end the process here, before super.onCreate, so none of the
            // initialization below runs on this path.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            return;
        }

        // Runs only after the tamper check has passed; the native calls that follow receive this
        // already-created application.
        super.onCreate();

        // native 侧安全检查初始化
        sec.initSecurityCheck(this);

        sec.enforceAlive();

        // HOST 为空时日志警告
        if (UserSession.getHost() == null || UserSession.getHost().isEmpty()) {
            // The host is logged on the next line even when it is empty, so the value actually
            // used is always recorded.
            AppLogger.log("AppContext", "警告: HOST 为空，使用默认值");
        }
        AppLogger.log("AppContext", "当前 HOST: " + UserSession.getHost());

        VideoCacheManager2.INSTANCE.warmUpCache(this);

        // ApiClient 全局单例初始化
        ApiClient.getInstance();

        CommonHttpApi.initSecurityConfig();

        PushManager.getInstance().init(this);

        ImManager.getInstance().init();
        KeepAliveService.startKeepAlive(this);

        // 剪贴板邀请码检测
        checkClipboardInviteCode();

        // 初始化imei
        if (TextUtils.isEmpty(CacheManager2.getInstance().getString("imei"))) {
            // 保证app里的 不变的唯一机器号 uuid每次不会变化

            UUID uuid = UUID.randomUUID();


            // The random UUID is written only when no value is cached, so it stays the same across
            // launches until the cache is cleared; it is not taken from the hardware.
            CacheManager2.getInstance().putString("imei", uuid.toString());
        }

        // 初始化多语言网络包语言对应
        String lan = CacheManager2.getInstance().getString("language");
        // The checks run in order, so "en-US" gives "en", a value containing both "en" and "tw"
        // still gives "en", and anything else, including an empty string, falls back to "zh".
        if (lan.contains("en")) {
            ApiClient.getInstance().setLanguage("en");
        } else if (lan.contains("tw")) {
            ApiClient.getInstance().setLanguage("tw");
        } else if (lan.contains("ms")) {
            ApiClient.getInstance().setLanguage("ms"); // 马来语 Bahasa Melayu
        } else {
            ApiClient.getInstance().setLanguage("zh");
        }


        // ★ 播放器初始化（异步）
        ExecutorService playerInitExecutor = Executors.newSingleThreadExecutor();
        // onCreate returns without waiting for this task; shutdown below lets the queued task
        // finish and then releases the single worker thread.
        playerInitExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 🔥 关键：检测模拟器环境
                    boolean isEmulator = false;

                    String fingerprint = android.os.Build.FINGERPRINT;
                    // Any one of these build markers classifies the device as an emulator; for
                    // example, a fingerprint beginning with "generic" is enough on its own.
                    if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                            || android.os.Build.MODEL.contains("google_sdk")
                            || android.os.Build.MODEL.contains("Emulator")
                            || android.os.Build.MODEL.contains("Android SDK built for x86")
                            || android.os.Build.MANUFACTURER.contains("Genymotion")
                            || android.os.Build.HOST.startsWith("emu")
                            || (android.os.Build.BRAND.startsWith("generic")
                            && android.os.Build.DEVICE.startsWith("generic"))
                            || "google_sdk".equals(android.os.Build.PRODUCT)) {
                        isEmulator = true;
                    }

                    // 🔥 关键：根据模拟器检测结果配置渲染模式
                    // 反射调用 GSYVideoType 和 PlayerFactory
                    java.lang.reflect.Method setPlayManagerMethod = PlayerFactory.class.getMethod("setPlayManager", Class.class);
                    // A null receiver works only because these are static methods; a missing
                    // method or a failed invoke jumps to the catch, and the remaining settings are
                    // then skipped.
                    setPlayManagerMethod.invoke(null, SystemPlayerManager.class);

                    int defaultMode = GSYVideoType.SCREEN_TYPE_DEFAULT;
                    java.lang.reflect.Method setShowTypeMethod = GSYVideoType.class.getMethod("setShowType", int.class);
                    setShowTypeMethod.invoke(null, defaultMode);

                    // Emulators get software decoding and real devices get MediaCodec hardware
                    // decoding.
                    if (isEmulator) {
                        // 模拟器：关闭硬解，使用软解渲染
                        java.lang.reflect.Method disableMediaCodecMethod = GSYVideoType.class.getMethod("disableMediaCodec");
                        disableMediaCodecMethod.invoke(null);
                        AppLogger.log("AppContext", "【模拟器检测】关闭硬解，使用软解渲染");
                    } else {
                        // 真机：开启硬解加速
                        java.lang.reflect.Method enableMediaCodecMethod = GSYVideoType.class.getMethod("enableMediaCodec");
                        enableMediaCodecMethod.invoke(null);
                        AppLogger.log("AppContext", "【真机检测】开启硬解加速");
                    }

                    AppLogger.log("AppContext", "【壁垒#5】GSY 配置完成 (SystemPlayerManager，缓存禁用，统一使用 VideoCacheManager)");
                } catch (Exception e) {
                    // Failures are only logged, so startup carries on with whatever player
                    // settings were already applied.
                    AppLogger.log("AppContext", "【壁垒#5】GSY 配置失败: " + e.getMessage());
                }
            }
        });
        playerInitExecutor.shutdown();
    }

    /**
     * 剪贴板邀请码检测。
     *
     * 检测剪贴板是否包含 "INVITE_CODE:" 前缀标记，
     * 若有则将其后缀作为邀请码写入 AccountStore。
     */
    private void checkClipboardInviteCode() {
        try {
            android.content.ClipboardManager cm =
                    (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Each early return covers an absent piece: the service, the clip, its first item, or
            // that item's text.
            if (cm == null || !cm.hasPrimaryClip()) return;
            android.content.ClipData clip = cm.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) return;
            CharSequence text = clip.getItemAt(0).getText();
            if (text == null) return;
            String content = text.toString();
            // 约定前缀：INVITE_CODE:xxxxx
            final String PREFIX = "INVITE_CODE:";
            if (!content.startsWith(PREFIX)) return;
            // For example, "INVITE_CODE: AB12 " gives "AB12". A bare "INVITE_CODE:" trims to empty
            // and is not saved, and the prefix must appear at the very start with the same case.
            String inviteCode = content.substring(PREFIX.length()).trim();
            if (TextUtils.isEmpty(inviteCode)) return;
            AccountStore.saveInviteCode(inviteCode);
            AppLogger.log("AppContext", "剪贴板检测到邀请码: " + inviteCode);
        } catch (Exception e) {
            // Any error is swallowed, so a clipboard failure cannot stop application startup.
            AppLogger.log("AppContext", "剪贴板邀请码检测失败: " + e.getMessage());
        }
    }

    public void initUserSession(String token) {
        if (TextUtils.isEmpty(token)) {
            // An empty token always marks the session uninitialized but leaves the initialized
            // field as it is, so a later valid token can still run the setup once.
            UserSession.getInstance().setInitialized(false);
            return;
        }
        if (!initialized) {
            initialized = true;
            if (UserSession.isAvailable()) {
                UserSessionManager.init(token);
            }
            // Marked initialized even when UserSession.isAvailable() is false and
            // UserSessionManager.init was skipped.
            UserSession.getInstance().setInitialized(true);
            AppLogger.info("美狐初始化成功");
        }
    }
}
