/*
 * Shows a bottom dialog where the user picks a game tab, a play option and an amount, then places
 * a bet through a chain of requests. The game list builds one tab and page per game. Each page's
 * holder is created on first visit and reports its play names and option details back; these fill
 * up to ten option buttons and optionMap. Submitting locks the button, fetches the AES key and
 * HMAC secret when they are missing, fetches the current issue number, then encrypts amount and
 * value, signs the parameters and posts the bet with a dedup request id. A 35-second main-thread
 * timer re-enables the button if a step never answers, while a second pager lists recent bets with
 * dot indicators.
 */
package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.QiPaiOne;
import com.alraro.common.bean.QiPaiTwoBean;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * Implements GameItemContext so the page holders can report clicks back; onItemClick passes the
 * clicked bean to openBetDialog.
 */
public class BettingDialogFragment extends BaseDialogFragment implements GameItemContext {
    private TextView titleView;
    private Dialog loadingDialog;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * One FrameLayout per game, created in setupPages; index i here matches index i of games and
     * pageFragments.
     */
    private List pageViews;
    private List games;
    /**
     * Maps a tab position of 1 or more to its ThirdGameHolder; the holder for position 0 is kept
     * in firstPage instead.
     */
    private Map pageMap = new HashMap<>();
    private RecommendGameViewHolder firstPage;

    /**
     * Display name to BetOption, filled by the holder callbacks in loadPageData and never cleared
     * here, so names from earlier tabs stay and a repeated name overwrites the older entry.
     */
    private Map optionMap = new HashMap<>();
    /**
     * Group key to list of option names for the current tab; null until the tab's holder has
     * reported, in which case showPlayOptions shows placeholders.
     */
    private Map betOptions;
    private TextView amountView;
    private TextView submitButton;
    /**
     * BetOption for playName, looked up in optionMap when an option is clicked; it can be null if
     * the name has no entry, and doSubmitBet then falls back to other sources.
     */
    private BetOption selectedOption = null;
    private String playName = null;
    private String pendingPlayType = null;
    private String gameCode = null;
    private String pendingValue = null;
    /**
     * Cleared before each submit and each issue fetch, so a number from an earlier attempt is
     * never sent again.
     */
    private String currentIssue = null;
    /**
     * aesKeyText and apiSecret are fetched once; while both are non-null, placeBetRequest skips
     * the security config request.
     */
    private String aesKeyText = null;
    private String apiSecret = null;
    /**
     * Amount from the preset buttons; text typed into amountView takes priority in
     * placeBetRequest.
     */
    private int selectedAmount = 0;
    /**
     * Guard against double submission, set by lockSubmit and cleared by unlockSubmitState or the
     * unlock timer.
     */
    private volatile boolean submitting = false;
    /**
     * Main-looper handler whose only posted task is the unlock timer, so it can touch the submit
     * button directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ViewPager2 pager2;
    private BetRecordAdapter betRecordAdapter;

    /**
     * Raw AES key, assigned only when the Base64 text decodes to exactly 16 bytes.
     */
    private byte[] aesKey = null;

    /**
     * Page holders indexed by tab position; a null slot means that page has not been shown yet.
     */
    private BaseViewHolder2[] pageFragments;
    /**
     * Updated in onPageSelected; holder callbacks compare against it so results for a tab the user
     * already left are ignored.
     */
    private int currentPage = 0;
    private List dotViews = new ArrayList<>();
    private int dotCount = 0;
    private LinearLayout dotsLayout;
    /**
     * Holds the view found by the record title id; it is shown only when records exist.
     */
    private View recordEmptyView;

    /**
     * Marks a submission as running and disables the button, then starts the 35-second timer so a
     * request that never returns cannot leave the button disabled for good.
     */
    private void lockSubmit() {
        submitting = true;
        if (submitButton != null) submitButton.setEnabled(false);
        scheduleUnlock();
    }

    private void resetOptionButtons() {
        int[] optResIds = new int[]{
            ResourceIds2.playOption1,
            ResourceIds2.playOption2,
            ResourceIds2.playOption3,
            ResourceIds2.playOption4,
            ResourceIds2.playOption5,
            ResourceIds2.playOption6,
            ResourceIds2.playOption7,
            ResourceIds2.playOption8,
            ResourceIds2.playOption9,
            ResourceIds2.playOption10
        };
        // Only visible buttons are reset; buttons hidden by applyOptionMap keep whatever state
        // they had.
        for (int i = 0; i < optResIds.length; i++) {
            TextView optBtn = (TextView) findViewById(optResIds[i]);
            if (optBtn != null && optBtn.getVisibility() == 0) {
                setOptionButtonSelected(optBtn, false);
            }
        }
    }

    // 随机 IV 放在密文前，整体 Base64 编码
    private String encryptAes(String plainText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Requires a 16-byte key, so AES-128; the IllegalStateException is caught in doSubmitBet
        // together with the checked crypto exceptions.
        if (aesKey == null || aesKey.length != 16) throw new IllegalStateException("AES密钥未初始化");
        byte[] iv = new byte[16];
        // A fresh random IV on each call makes the same plaintext encrypt differently every time,
        // so the receiver must read the IV back from the first 16 bytes.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        byte[] cipherBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // Example: "50.00" is 5 bytes, PKCS5 pads it to one 16-byte block, the IV adds 16 more,
        // and 32 bytes become 44 Base64 characters.
        byte[] combined = new byte[16 + cipherBytes.length];
        System.arraycopy(iv, 0, combined, 0, 16);
        System.arraycopy(cipherBytes, 0, combined, 16, cipherBytes.length);
        return Base64.encodeToString(combined, Base64.NO_WRAP);
    }

    /**
     * Fetches the current issue number for the game code and then always continues to doSubmitBet,
     * on success or error; doSubmitBet stops the bet if no issue was found.
     */
    private void fetchCurrentIssue(final String code, final int amount) {
        // Cleared first so that a failed fetch leaves null rather than an older issue number.
        currentIssue = null;
        String apiBase = UserSession.getApiHost() + "/caipiao/phalapi/";
        String url = apiBase + "?service=Caipiao.GetCurrentIssue&game_code=" + code;
        ((GetRequest) OkGo.get(url).retryCount(0)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject root = JSON.parseObject((String) response.body());
                    JSONObject data = root.getJSONObject("data");
                    // The issue is read only when data.code is 0; any other code, or a missing
                    // info or item, leaves currentIssue null.
                    if (data != null && data.getIntValue("code") == 0) {
                        JSONObject info = data.getJSONObject("info");
                        JSONObject item = info != null ? info.getJSONObject("item") : null;
                        if (item != null) {
                            currentIssue = item.getString("benqihao");
                        }
                    }
                } catch (Exception e) {
                    // A parse failure only logs here; the empty issue is caught in doSubmitBet,
                    // which shows the retry toast and unlocks.
                    Logger3.log("LiveRoomGame", "解析期号失败: " + e.getMessage());
                }
                doSubmitBet(code, amount);
            }

            @Override
            public void onError(Response<String> response) {
                Logger3.log("LiveRoomGame", "获取期号失败");
                doSubmitBet(code, amount);
            }
        });
    }

    /**
     * Loads the AES key and API secret, then continues to the issue fetch. The checks run in
     * order: ret must be present and equal 200, data.code must be 0, and the info array must be
     * non-empty. Each failed check unlocks the button and shows a toast.
     */
    private void fetchSecurityConfig(final QiPaiTwoBean bean, final int amount) {
        String apiBase = UserSession.getApiHost() + "/caipiao/phalapi/";
        String url = apiBase + "?service=Site.GetSecurityConfig";
        ((GetRequest) OkGo.get(url).retryCount(0)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject root = JSON.parseObject((String) response.body());
                    if (root == null || !root.containsKey("ret")) {
                        unlockSubmitState();
                        Logger3.log("LiveRoomGame", "安全密钥响应缺少 ret 字段");
                        ToastUtil.show("安全密钥获取失败，请重试");
                        return;
                    }
                    int ret = root.getIntValue("ret");
                    if (ret != 200) {
                        unlockSubmitState();
                        String rejectMsg = root.getString("msg");
                        Logger3.log("LiveRoomGame", "获取安全密钥被服务端拒绝: ret=" + ret + ", msg=" + rejectMsg);
                        // Shows the server's msg when it has one, otherwise the generic key-fetch
                        // failure text.
                        ToastUtil.show((rejectMsg == null || rejectMsg.isEmpty()) ? "安全密钥获取失败，请重试" : rejectMsg);
                        return;
                    }
                    JSONObject data = root.getJSONObject("data");
                    if (data == null || data.getIntValue("code") != 0) {
                        unlockSubmitState();
                        Logger3.log("LiveRoomGame", "获取安全密钥失败: data=" + (data == null ? "null" : ("code=" + data.getIntValue("code"))));
                        ToastUtil.show("安全密钥获取失败，请重试");
                        return;
                    }
                    JSONArray infoArr = data.getJSONArray("info");
                    if (infoArr == null || infoArr.isEmpty()) {
                        unlockSubmitState();
                        Logger3.log("LiveRoomGame", "安全密钥配置为空");
                        ToastUtil.show("安全密钥获取失败，请重试");
                        return;
                    }
                    // Only the first element of info is used; any further entries are ignored.
                    JSONObject info0 = infoArr.getJSONObject(0);
                    aesKeyText = info0.getString("aes_key");
                    apiSecret = info0.getString("api_secret");

                    // Example: a key that decodes to 24 bytes is only logged, and aesKey keeps its
                    // previous value, which is null on a first fetch; doSubmitBet then stops with
                    // the key-not-initialized toast.
                    if (aesKeyText != null && !aesKeyText.isEmpty()) {
                        try {
                            byte[] decoded = Base64.decode(aesKeyText, Base64.DEFAULT);
                            if (decoded.length == 16) {
                                aesKey = decoded;
                            } else {
                                Logger3.log("LiveRoomGame", "AES密钥解码后不是16字节: " + decoded.length);
                            }
                        } catch (Exception e) {
                            Logger3.log("LiveRoomGame", "AES密钥初始化失败: " + e.getMessage());
                        }
                    }
                    // Same game code choice as placeBetRequest: the selected option's own game
                    // code wins over the bean's when it is non-empty.
                    String gameCodeToUse = bean.getBiaoshi();
                    if (selectedOption != null && selectedOption.gameCode != null && !selectedOption.gameCode.isEmpty()) {
                        gameCodeToUse = selectedOption.gameCode;
                    }
                    // Restarts the 35-second window for the issue fetch and submit steps that
                    // follow.
                    scheduleUnlock();
                    fetchCurrentIssue(gameCodeToUse, amount);
                } catch (Exception e) {
                    unlockSubmitState();
                    Logger3.log("LiveRoomGame", "解析安全密钥配置失败: " + e.getMessage());
                    ToastUtil.show("安全密钥获取失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                unlockSubmitState();
                Throwable error = response.getException();
                Logger3.log("LiveRoomGame", "获取安全密钥失败: " + (error != null ? error.getMessage() : "unknown"));
                ToastUtil.show("安全密钥获取失败，请重试");
            }
        });
    }

    /**
     * Removing all handler callbacks cancels the pending unlock timer, which is the only task ever
     * posted to this handler.
     */
    private void unlockSubmitState() {
        submitting = false;
        handler.removeCallbacksAndMessages(null);
        if (submitButton != null) submitButton.setEnabled(true);
    }

    // 参数按 key 排序拼接后做 HMAC-SHA256，输出小写十六进制
    private String signRequest(String uid, String gameCode, String playType, String beishu, String money, String value, String expect, String timestamp, String requestId) {
        // A TreeMap sorts keys, so the signed string is always beishu, game_code, issue, money,
        // play_type, request_id, timestamp, uid, value in that order, whatever order the puts use.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("beishu", beishu);
        params.put("game_code", gameCode);
        // The signature uses the keys issue and play_type for the values that the POST sends as
        // expect and wanfaxiid.
        params.put("issue", expect);
        params.put("money", money);
        params.put("play_type", playType);
        params.put("timestamp", timestamp);
        params.put("uid", uid);
        params.put("value", value);
        // request_id enters the signed string only when non-empty, so a null or empty id signs
        // just the eight fixed keys.
        if (requestId != null && !requestId.isEmpty()) {
            params.put("request_id", requestId);
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Map.Entry entry : params.entrySet()) {
            if (!first) sb.append("&");
            sb.append((String) entry.getKey()).append("=").append((String) entry.getValue());
            first = false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The secret's UTF-8 bytes are the HMAC key; the signed string is sent as-is, with no
            // URL encoding.
            mac.init(new SecretKeySpec(apiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();

            for (byte b : hash) {
                // Masking with 0xFF turns a negative byte into 0..255; for example byte -1 gives
                // "ff" and byte 10 gives "a", padded to "0a", so 32 hash bytes always give 64
                // characters.
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) hex.append('0');
                hex.append(s);
            }
            return hex.toString();
        } catch (Exception e) {
            Logger3.log("LiveRoomGame", "HMAC-SHA256 签名失败: " + e.getMessage());
            // On failure the empty string is returned and then posted as sign.
            return "";
        }
    }

    /**
     * Asks for the balance and writes it to the title; the callback checks isAdded so a detached
     * fragment never calls getString.
     */
    private void loadBalanceInfo() {
        CommonHttpApi.getBalance(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isAdded() && code == 0 && info != null && info.length > 0) {
                    // The balance label resource is followed by info[0] with no separator.
                    titleView.setText(getString(ResourceIds.balanceLabel) + info[0]);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on every finish, success or not, so the loading dialog shown by the refresh
                // button is always dismissed.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Returns the bean for the visible tab: the recommend holder's first bean on page 0, the
     * third-game holder's bean on later pages, or null before that page's holder exists.
     */
    private QiPaiTwoBean getCurrentBean() {
        if (currentPage == 0 && firstPage != null) {
            return firstPage.getFirstBean();
        }
        if (currentPage > 0) {
            ThirdGameHolder p = (ThirdGameHolder) pageMap.get(currentPage);
            if (p != null) {
                return p.getBeans();
            }
        }
        return null;
    }

    /**
     * Returns null when betting is allowed, meaning a null bean or canBet not 0, otherwise a
     * message to show. It uses the game at currentPage, not the bean's own game. Example: canBet 0
     * with is_open 0 and a non-empty closed_msg returns that text; any other combination returns
     * the not-yet-open text.
     */
    private String getClosedMessage(QiPaiTwoBean beans) {
        if (beans != null && beans.getCanBet() == 0) {
            QiPaiOne currentGame = null;
            if (games != null && currentPage >= 0 && currentPage < games.size()) {
                currentGame = (QiPaiOne) games.get(currentPage);
            }
            if (currentGame != null && currentGame.is_open == 0) {
                String msg = currentGame.closed_msg;
                return (msg != null && !msg.isEmpty()) ? currentGame.closed_msg : "暂未开放";
            }
            return "暂未开放";
        }
        return null;
    }

    /**
     * Builds one tab title: a badge container with 5dp side margins holding a bold 13sp text view
     * with 12dp padding and separate normal and selected colors.
     */
    private IPagerTitleView buildTabView(Context context, List gs, final int index) {
        BadgePagerTitleView container = new BadgePagerTitleView(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -1);
        lp.setMargins(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
        container.setLayoutParams(lp);

        TabTextView tv = new TabTextView(context);
        tv.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
        tv.setBackgroundResource(CommonDrawableIds.tabBackground);
        tv.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
        tv.setNormalColor(DrawableUtil.getColor(mContext, ResourceIds3.tabTextNormal));
        tv.setSelectedColor(DrawableUtil.getColor(mContext, ResourceIds3.tabTextSelected));
        tv.setText(((QiPaiOne) gs.get(index)).name);
        tv.setTextSize(13.0f);
        tv.getPaint().setFakeBoldText(true);
        container.addView(tv);
        container.setInnerPagerTitleView(tv);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a tab only moves the pager; ViewPagerHelper.bind in setupPages keeps
                // the indicator in step.
                if (viewPager != null) viewPager.setCurrentItem(index);
            }
        });
        return container;
    }

    /**
     * Creates one empty page per game, wires the tab indicator to the pager and loads page 0. It
     * must run after games is set, because loadPageData reads games by position.
     */
    private void setupPages(final List gs) {
        int count = gs.size();
        for (int i = 0; i < count; i++) {
            FrameLayout page = new FrameLayout(mContext);
            page.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            pageViews.add(page);
        }
        pageFragments = new BaseViewHolder2[count];
        CommonNavigator navigator = new CommonNavigator(mContext);
        final int finalCount = count;
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalCount;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtil.dp2px(5));
                indicator.setRoundRadius(DensityUtil.dp2px(2));
                indicator.setColors(DrawableUtil.getColor(mContext, ResourceIds3.tabIndicator));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return buildTabView(context, gs, index);
            }
        });
        magicIndicator.setNavigator(navigator);
        // With count minus one offscreen pages, every page stays attached, so a holder's views
        // survive switching between tabs.
        viewPager.setOffscreenPageLimit(finalCount - 1);
        viewPager.setAdapter(new PageAdapter(pageViews));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The pager does not report onPageSelected for its first item, so page 0 is loaded here
        // directly.
        loadPageData(0);
    }

    /**
     * Rebuilds one dot per bet record page; each dot jumps pager2 to its position when clicked.
     */
    private void setupDots(int count) {
        dotCount = count;
        if (dotsLayout == null) return;
        dotsLayout.removeAllViews();
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotsLayout.setGravity(Gravity.CENTER);
        dotViews.clear();
        // With 0 or 1 records the dots are hidden and dotViews stays empty, so highlightDot then
        // does nothing.
        if (count <= 1) {
            dotsLayout.setVisibility(View.GONE);
            return;
        }
        dotsLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < count; i++) {
            TextView dot = new TextView(mContext);
            dot.setText("●");
            dot.setTextSize(10.0f);
            // The first dot starts in the same highlight color that highlightDot uses, matching
            // pager2's initial position 0.
            dot.setTextColor(i == 0 ? 0xFFBA57C2 : 0x80FFFFFF);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.leftMargin = DensityUtil.dp2px(4);
            lp.rightMargin = DensityUtil.dp2px(4);
            dot.setLayoutParams(lp);
            final int position = i;
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager2 != null) pager2.setCurrentItem(position);
                }
            });
            dotsLayout.addView(dot);
            dotViews.add(dot);
        }
    }

    /**
     * Looks up the bet record views and attaches the adapter; the page callback keeps the dot
     * colors in step with swipes. Each lookup can be null, and the methods that use them check for
     * that.
     */
    private void initPager2() {
        recordEmptyView = findViewById(ResourceIds2.betRecordTitle);
        pager2 = (ViewPager2) findViewById(ResourceIds2.betRecordPager);
        dotsLayout = (LinearLayout) findViewById(ResourceIds2.betRecordDots);
        if (pager2 != null) {
            betRecordAdapter = new BetRecordAdapter();
            pager2.setAdapter(betRecordAdapter);
            pager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    highlightDot(position);
                }
            });
        }
    }

    /**
     * Labels the five preset buttons with 10, 50, 100, 500 and 1000; a click stores the amount,
     * copies it into amountView, highlights that button and refreshes the submit background.
     */
    private void initAmountButtons() {
        amountView = (TextView) findViewById(ResourceIds2.amountInput);
        int[] amountResIds = new int[]{
            ResourceIds2.amountOption1,
            ResourceIds2.amountOption2,
            ResourceIds2.amountOption3,
            ResourceIds2.amountOption4,
            ResourceIds2.amountOption5
        };
        int[] amounts = new int[]{10, 50, 100, 500, 1000};
        for (int i = 0; i < amounts.length; i++) {
            final int amount = amounts[i];
            TextView btn = (TextView) findViewById(amountResIds[i]);
            if (btn != null) {
                btn.setText(String.valueOf(amount));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedAmount = amount;
                        if (amountView != null) {
                            amountView.setText(String.valueOf(amount));
                        }
                        setAmountButtonSelected((TextView) v, true);
                        updateSubmitButton();
                    }
                });
            }
        }
    }

    /**
     * Shows the current tab's options if known; otherwise all ten buttons become visible loading
     * placeholders with no click handler, until a holder callback calls applyOptionMap.
     */
    private void showPlayOptions() {
        int[] optResIds = new int[]{
            ResourceIds2.playOption1,
            ResourceIds2.playOption2,
            ResourceIds2.playOption3,
            ResourceIds2.playOption4,
            ResourceIds2.playOption5,
            ResourceIds2.playOption6,
            ResourceIds2.playOption7,
            ResourceIds2.playOption8,
            ResourceIds2.playOption9,
            ResourceIds2.playOption10
        };
        Map bo = betOptions;
        if (bo != null && !bo.isEmpty()) {
            applyOptionMap(bo);
        } else {
            for (int i = 0; i < optResIds.length; i++) {
                TextView optBtn = (TextView) findViewById(optResIds[i]);
                if (optBtn != null) {
                    optBtn.setText("加载中...");
                    optBtn.setVisibility(0);
                    optBtn.setOnClickListener(null);
                    optBtn.setSelected(false);
                }
            }
        }
    }

    /**
     * Finds all views, styles the panels, wires every button and page listener, then starts the
     * balance, game list and bet record loads. It is called once from onActivityCreated, after the
     * layout exists.
     */
    private void initViews() {
        loadingDialog = DialogUtil.loadingDialog(mContext);
        titleView = (TextView) findViewById(ResourceIds2.balanceText);
        magicIndicator = (MagicIndicator) findViewById(ResourceIds2.gameIndicator);
        viewPager = (ViewPager) findViewById(ResourceIds2.gamePager);
        pageViews = new ArrayList();
        initPager2();

        View betPanel = findViewById(ResourceIds2.betPanel);
        if (betPanel != null) {
            betPanel.setBackground(new RoundedBackground(
                0x4DF5F0F5, DensityUtil.dp2px(12),
                DensityUtil.dp2px(1), 0xFFBA57E0, 0xFF80A3DE
            ));
        }
        View optionPanel = findViewById(ResourceIds2.optionPanel);
        if (optionPanel != null) {
            optionPanel.setBackground(new RoundedBackground(
                0x10FFFFFF, DensityUtil.dp2px(10),
                DensityUtil.dp2px(1), 0xFFBA57E0, 0xFF80A3DE
            ));
        }
        View gradientBorder = findViewById(ResourceIds2.gradientBorder);
        if (gradientBorder != null) {
            gradientBorder.setBackground(new StrokeBackground(
                0xFFBA57E0, 0xFF80A3DE
            ));
        }
        View rechargeBtn = findViewById(ResourceIds2.rechargeButton);
        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.launchActivity(mContext, "com.alraro.main.activity.ChargeActivity");
            }
        });

        initAmountButtons();
        submitButton = (TextView) findViewById(ResourceIds2.submitButton);
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeBetRequest();
                }
            });
        }
        View gameBtn = findViewById(ResourceIds2.moreButton);
        gameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager's current item is used rather than currentPage, with a range check
                // because games may not have loaded yet.
                int page = viewPager.getCurrentItem();
                if (games == null || games.isEmpty() || page < 0 || page >= games.size()) {
                    return;
                }
                QiPaiOne currentGame = (QiPaiOne) games.get(page);
                String biaoshi = currentGame.biaoshi;
                QiPaiTwoBean beans = null;
                if (page == 0 && firstPage != null) {
                    beans = firstPage.getFirstBean();
                } else if (page > 0) {
                    ThirdGameHolder p = (ThirdGameHolder) pageMap.get(page);
                    if (p != null) {
                        beans = p.getBeans();
                    }
                }
                // A non-empty biaoshi on the page's bean overrides the one from the game list.
                if (beans != null) {
                    if (beans.getBiaoshi() != null && !beans.getBiaoshi().isEmpty()) {
                        biaoshi = beans.getBiaoshi();
                    }
                }
                // Example: a biaoshi of "zjh" opens the betting activity with "yxx"; every other
                // value is passed through unchanged.
                String target = "zjh".equals(biaoshi) ? "yxx" : biaoshi;
                Intent intent = new Intent();
                intent.setClassName(mContext.getPackageName(), "com.alraro.main.activity.BettingActivity");
                intent.putExtra("biaoshi", target);
                intent.putExtra("gameId", currentGame.id);
                mContext.startActivity(intent);
            }
        });
        View onlineBetBtn = findViewById(ResourceIds2.closeButton);
        onlineBetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        View rightBetBtn = findViewById(ResourceIds2.closeArea);
        rightBetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selection belongs to the previous tab's options, so it is cleared and the
                // submit background is refreshed before the new options arrive.
                currentPage = position;
                playName = null;
                selectedOption = null;
                updateSubmitButton();
                Map playNames = null;
                if (position == 0 && firstPage != null) {
                    playNames = firstPage.getPlayNamesByGame();
                } else if (position > 0) {
                    ThirdGameHolder holder = (ThirdGameHolder) pageMap.get(position);
                    if (holder != null) {
                        playNames = holder.getPlayNameMap();
                    }
                }
                // Takes the play names the holder already has; an empty map counts as none and
                // shows placeholders.
                if (playNames != null && !playNames.isEmpty()) {
                    betOptions = playNames;
                } else {
                    betOptions = null;
                }
                // loadPageData runs first so the holder and its callback exist; showPlayOptions
                // then shows the cached names or placeholders until the callback fills them.
                loadPageData(position);
                showPlayOptions();
            }
        });

        // loadTopInfo ends by loading the balance, and loadGames also starts the bet record load.
        loadTopInfo();
        loadGames();
        findViewById(ResourceIds2.refreshBalance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                loadBalanceInfo();
            }
        });
        // Shows placeholders straight away, since betOptions is still null at this point.
        showPlayOptions();
    }


    /**
     * Loads the top-level game list from the "list" field of info[0] and builds the tabs from it;
     * an empty or missing response leaves the tabs unbuilt.
     */
    private void loadGames() {
        CommonHttpApi.getQipaiTopLevel(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List gs = info == null || info.length == 0 ? null
                        : JsonListParser.parseList(JSON.parseObject(info[0]).getString("list"), QiPaiOne.class);
                if (gs != null) {
                    games = gs;
                    setupPages(gs);
                }
            }
        });
        // The bet record request is sent right after the list request, without waiting for it.
        loadMyBets2();
    }

    /**
     * Loads page 1 of the user's bets into the record pager. Each info element is parsed as a JSON
     * object, turned into a record with a status label, and the dots are rebuilt to match the
     * adapter's item count.
     */
    private void loadMyBets2() {
        Logger3.log("LiveRoomGame", "========== loadMyBets() 开始调用 ==========");
        CommonHttpApi.getMyBets(1, new ApiCallback() {
            @Override
            public void onError() {
                Logger3.log("LiveRoomGame", "API请求失败");
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Logger3.log("LiveRoomGame", "API回调: code=" + code + ", msg=" + msg + ", info=" + (info != null ? Integer.valueOf(info.length) : "null"));
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        List records = new ArrayList<>();
                        for (int i = 0; i < info.length; i++) {
                            Logger3.log("LiveRoomGame", "info[" + i + "]=" + info[i]);
                            JSONObject item = JSON.parseObject(info[i]);
                            if (item != null) {
                                String status = item.getString("status");
                                // A missing status counts as PENDING, which also keeps the switch
                                // in getStatusLabel from receiving null.
                                if (status == null) status = "PENDING";
                                String statusLabel = getStatusLabel(status);
                                records.add(new BetRecordAdapter.BetRecordItem(
                                    item.getString("id"),
                                    item.getString("issue"),
                                    status,
                                    statusLabel,
                                    item.getString("play_name"),
                                    item.getDoubleValue("bet_amount"),
                                    item.getDoubleValue("odds")
                                ));
                            }
                        }
                        Logger3.log("LiveRoomGame", "解析到记录数: " + records.size());
                        if (betRecordAdapter != null) {
                            betRecordAdapter.setList(records);
                            setupDots(betRecordAdapter.getItemCount());
                        }
                        // 有投注数据时显示标题，否则隐藏
                        if (recordEmptyView != null) {
                            recordEmptyView.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A parse error part-way through shows no records; the adapter keeps its
                        // previous list.
                        Logger3.log("LiveRoomGame", "解析投注记录失败: " + e.getMessage());
                        if (recordEmptyView != null) recordEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    Logger3.log("LiveRoomGame", "API返回异常: code=" + code + ", msg=" + msg);
                    if (recordEmptyView != null) recordEmptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Colors the dot at index in the highlight color and all others in the dim color; an index
     * past the end simply highlights none.
     */
    private void highlightDot(int index) {
        if (dotViews == null || dotViews.isEmpty()) return;
        for (int i = 0; i < dotViews.size(); i++) {
            TextView dot = (TextView) dotViews.get(i);
            if (dot != null) {
                dot.setTextColor(i == index ? 0xFFBA57C2 : 0x80FFFFFF);
            }
        }
    }

    /**
     * Maps the server status to a display label; any status not listed, including different letter
     * case, shows "-".
     */
    private String getStatusLabel(String status) {
        switch (status) {
            case "CANCELLED":
                return "已取消";
            case "WIN":
                return "已中奖";
            case "LOSE":
                return "未中奖";
            case "TIE":
                return "平局";
            case "PENDING":
                return "待开奖";
            default:
                return "-";
        }
    }

    /**
     * Creates the holder for a tab on its first visit and then, on every visit, tells it the page
     * is shown and re-registers the callback that feeds play options into this dialog. Positions
     * outside pageFragments or pageViews are ignored.
     */
    private void loadPageData(final int position) {
        Logger3.log("LiveRoomGame", "loadPageData:" + position);
        if (pageFragments == null || position >= pageFragments.length) return;
        BaseViewHolder2 holder = pageFragments[position];
        if (holder == null) {
            if (pageViews == null || position >= pageViews.size()) return;
            FrameLayout itemView = (FrameLayout) pageViews.get(position);
            if (itemView == null) return;
            // Page 0 always gets the recommend holder, kept in firstPage; other pages get a
            // ThirdGameHolder kept in pageMap.
            if (position == 0) {
                holder = new RecommendGameViewHolder(
                    mContext, itemView, this,
                    ((QiPaiOne) games.get(position)).id
                );
                firstPage = (RecommendGameViewHolder) holder;
            } else {
                holder = new ThirdGameHolder(
                    mContext, itemView, this,
                    ((QiPaiOne) games.get(position)).id
                );
                pageMap.put(position, (ThirdGameHolder) holder);
            }
            // Stored before initView and loadData so later visits reuse this holder instead of
            // building a new one.
            pageFragments[position] = holder;
            holder.initView();
            holder.loadData();
        }
        // A new callback replaces the holder's old one on each visit; each callback is bound to
        // its own position.
        if (holder != null) {
            holder.onPageShown();
            if (holder instanceof RecommendGameViewHolder) {
                ((RecommendGameViewHolder) holder).setPlaysCallback(
                    new RecommendGameViewHolder.PlaysCallback() {
                        @Override
                        public void onPlaysLoaded(List beans, Map playNameMap, Map grouped) {
                            // Results are applied only if the user is still on this tab; results
                            // for a tab left earlier are dropped and its names stay unapplied
                            // until the next visit.
                            if (currentPage == position) {
                                if (grouped != null) {
                                    for (Object items : grouped.values()) {
                                        for (RecommendGameViewHolder.PlayItem pi : (List<RecommendGameViewHolder.PlayItem>) items) {
                                            // Example: a play item shown as "鱼" with play type P
                                            // and odds 2 is stored as optionMap["鱼"], so clicking
                                            // that button later finds its BetOption.
                                            optionMap.put(pi.display, new BetOption(pi.playType, pi.display, pi.odds, pi.ruleType, pi.gameCode));
                                        }
                                    }
                                }
                                applyOptionMap(playNameMap);
                            }
                        }
                    }
                );
            } else if (holder instanceof ThirdGameHolder) {
                ((ThirdGameHolder) holder).setListener(
                    new ThirdGameHolder.OnGamesLoadedListener() {
                        @Override
                        public void onGamesLoaded(List games, Map playNames, Map pi) {
                            if (currentPage == position) {
                                if (pi != null) {
                                    for (Object iter : pi.values()) {
                                        Iterator iterator = ((List) iter).iterator();
                                        while (iterator.hasNext()) {
                                            ThirdGameHolder.PlayInfo info = (ThirdGameHolder.PlayInfo) iterator.next();
                                            optionMap.put(info.getPlayName(), new BetOption(info.getPlayType(), info.getPlayName(), info.getOdds(), info.getRuleType(), info.getGameCode()));
                                        }
                                    }
                                }
                                applyOptionMap(playNames);
                            }
                        }
                    }
                );
            }
        }
    }

    /**
     * Used when the bet outcome is unknown: it unlocks the button, tells the user to check the bet
     * records, and reloads both balance and records so they can do that.
     */
    private void onBetNetworkError() {
        unlockSubmitState();
        ToastUtil.show("网络异常，请查看投注记录确认结果");
        loadBalanceInfo();
        loadMyBets2();
    }

    /**
     * Asks the server to recycle funds and then loads the balance in onFinish, whatever the
     * recycle result was.
     */
    private void loadTopInfo() {
        CommonHttpApi.recycleFunds(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadBalanceInfo();
            }
        });
    }

    /**
     * Only one unlock timer can exist: the old one is removed before a new 35-second one is
     * posted, so each step that calls this restarts the full window.
     */
    private void scheduleUnlock() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> unlockSubmitState(), 35000L);
    }

    /**
     * Checks the play, amount and page data, then locks and starts the chain: a security config
     * fetch when keys are missing, otherwise an issue fetch, either of which ends in doSubmitBet.
     */
    private void placeBetRequest() {
        currentIssue = null;
        if (playName == null || playName.isEmpty()) {
            ToastUtil.show("请先选择玩法");
            return;
        }
        int amount = selectedAmount;
        // Non-empty text in amountView overrides the preset; for example a preset of 50 with "120"
        // typed sends 120, while "12a" stops with the invalid amount toast.
        if (amountView != null) {
            String at = amountView.getText().toString().trim();
            if (!at.isEmpty()) {
                try {
                    amount = Integer.parseInt(at);
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入有效的金额");
                    return;
                }
            }
        }
        if (amount <= 0) {
            ToastUtil.show("请输入下注金额");
            return;
        }
        QiPaiTwoBean beans = getCurrentBean();
        if (beans == null) {
            ToastUtil.show("游戏数据加载中，请稍后");
            return;
        }
        // The lock check comes after validation, so a failed check never locks the button, and a
        // second tap during a running submission is ignored without a toast.
        if (submitting) return;
        lockSubmit();
        if (aesKeyText == null || apiSecret == null) {
            fetchSecurityConfig(beans, amount);
            return;
        }
        // The bean's game code is the default; a selected option with its own non-empty game code
        // overrides it.
        String gameCodeToUse = beans.getBiaoshi();
        if (selectedOption != null && selectedOption.gameCode != null && !selectedOption.gameCode.isEmpty()) {
            gameCodeToUse = selectedOption.gameCode;
        }
        Logger3.log("LiveRoomGame", "下注: 玩法=" + playName + ", 金额=" + amount + ", gameCode=" + gameCodeToUse);
        scheduleUnlock();
        fetchCurrentIssue(gameCodeToUse, amount);
    }

    /**
     * Final stage: checks login and key, chooses the play type and game code, requires an issue,
     * encrypts money and value, checks dedup, signs and posts. Each early stop unlocks the button
     * itself.
     */
    private void doSubmitBet(String code, int amount) {
        String uid = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
            unlockSubmitState();
            ToastUtil.show("用户未登录");
            return;
        }
        if (aesKey == null || aesKey.length != 16) {
            unlockSubmitState();
            ToastUtil.show("安全密钥未初始化，请重试");
            return;
        }
        String playType;
        String gameCodeParam;
        String odds;
        // Play type source in order: the selected option, then pendingPlayType, then an optionMap
        // lookup by playName; if none gives a value the bet is refused.
        if (selectedOption != null) {
            playType = selectedOption.playCode;
            odds = selectedOption.odds;
            gameCodeParam = selectedOption.gameCode != null && !selectedOption.gameCode.isEmpty() ? selectedOption.gameCode : code;
        } else if (pendingPlayType != null && !pendingPlayType.isEmpty()) {
            playType = pendingPlayType;
            gameCodeParam = code;
        } else {
            BetOption opt = (BetOption) optionMap.get(playName);
            if (opt != null) {
                playType = opt.playCode;
                gameCodeParam = opt.gameCode != null && !opt.gameCode.isEmpty() ? opt.gameCode : code;
            } else {
                unlockSubmitState();
                ToastUtil.show("玩法信息不完整，请重新选择");
                return;
            }
        }
        if (playType == null || playType.isEmpty()) {
            unlockSubmitState();
            ToastUtil.show("玩法信息不完整，请重新选择");
            return;
        }
        // An issue that is null, empty or only spaces stops the bet here rather than being sent.
        String expect = (currentIssue != null && !currentIssue.isEmpty()) ? currentIssue : "";
        if (expect.trim().isEmpty()) {
            unlockSubmitState();
            ToastUtil.show("无法获取当前期号，请重试");
            return;
        }
        final String beishu = "1";
        // The amount is always sent with two decimals and a dot, for example 50 becomes "50.00";
        // Locale.US keeps a comma locale from writing "50,00".
        String moneyStr = String.format(Locale.US, "%.2f", Double.valueOf(amount));
        String valueStr = "";
        // value carries the play type only for options whose value type is "string"; for every
        // other option it is the empty string.
        if (selectedOption != null && "string".equals(selectedOption.valueType)) {
            valueStr = playType;
        }
        // Whole seconds since the epoch, included in both the signature and the POST.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        final String encMoney;
        final String encValue;
        try {
            encMoney = encryptAes(moneyStr);
            encValue = encryptAes(valueStr);
        } catch (Exception e) {
            unlockSubmitState();
            Logger3.log("LiveRoomGame", "AES加密失败: " + e.getMessage());
            ToastUtil.show("加密失败，请重试");
            return;
        }
        // The dedup key joins the plain, unencrypted fields, for example
        // "u1|yxx|P|P|50.00|2024001", so the same bet on the same issue maps to the same entry
        // even though each encryption differs.
        String dedupSignature = uid + "|" + gameCodeParam + "|" + playType + "|" + valueStr + "|" + moneyStr + "|" + expect;
        RequestDedup.DedupResult dedupResult = RequestDedup.check(dedupSignature, expect);
        if (dedupResult.isSubmitted()) {
            unlockSubmitState();
            ToastUtil.show("该注单此前已提交成功，请在投注记录核实");
            return;
        }
        if (dedupResult.isExpired()) {
            unlockSubmitState();
            ToastUtil.show("上次投注结果未确认已超过10分钟，请先到投注记录核实后再投注");
            return;
        }
        // isRetry marks that this signature was sent before without a final answer; it changes the
        // success toast when the server reports no replay flag.
        final boolean replayedHint = dedupResult.isRetry();
        final String requestId = dedupResult.getRequestId();
        // The signature covers the encrypted money and value strings exactly as they are posted,
        // not the plain amounts.
        String sign = signRequest(uid, gameCodeParam, playType, beishu, encMoney, encValue, expect, timestamp, requestId);
        String apiBase = UserSession.getApiHost() + "/caipiao/phalapi/";
        String url = apiBase + "?service=Caipiao.SubmitBet";
        final String finalDedupSignature = dedupSignature;

        // The POST sends uid, token, game_code, wanfaxiid (the play type), beishu, money, value,
        // expect (the issue), timestamp, sign, an empty sub_type and request_id, with retryCount 0
        // so OkGo never re-sends the bet by itself.
        Logger3.log("LiveRoomGame", "SubmitBet POST: game_code=" + gameCodeParam + ", play_type=" + playType + ", beishu=1");
        scheduleUnlock();
        try {
            // If the dialog cannot be shown, the bet is not posted and the button is unlocked.
            loadingDialog.show();
        } catch (Exception e) {
            unlockSubmitState();
            Logger3.log("LiveRoomGame", "loadingDialog.show failed: " + e.getMessage());
            return;
        }
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(url).params("uid", uid, new boolean[0])).params("token", token, new boolean[0])).params("game_code", gameCodeParam, new boolean[0])).params("wanfaxiid", playType, new boolean[0])).params("beishu", beishu, new boolean[0])).params("money", encMoney, new boolean[0])).params("value", encValue, new boolean[0])).params("expect", expect, new boolean[0])).params("timestamp", timestamp, new boolean[0])).params("sign", sign, new boolean[0])).params("sub_type", "", new boolean[0])).params("request_id", requestId, new boolean[0])).retryCount(0)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // A transport error leaves the outcome unknown, so the dedup entry is not
                // completed and onBetNetworkError asks the user to check the records.
                loadingDialog.dismiss();
                Throwable err = response.getException();
                Logger3.log("LiveRoomGame", "投注请求失败: " + (err != null ? err.getMessage() : "unknown"));
                onBetNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The button is unlocked before parsing, so every branch below runs with
                // submission already allowed again.
                unlockSubmitState();
                loadingDialog.dismiss();
                try {
                    JSONObject root = JSON.parseObject((String) response.body());
                    if (root == null) {
                        onBetNetworkError();
                        return;
                    }
                    // A body without ret counts as an unknown result, not a rejection, and the
                    // dedup entry stays open.
                    if (!root.containsKey("ret")) {
                        Logger3.log("LiveRoomGame", "投注响应缺少 ret 字段，结果未知");
                        onBetNetworkError();
                        return;
                    }
                    int ret = root.getIntValue("ret");
                    if (ret == 200) {
                        JSONObject data = root.getJSONObject("data");
                        if (data != null) {
                            int dataCode = data.getIntValue("code");
                            String msg = data.getString("msg");
                            if (dataCode == 0) {
                                // A confirmed success completes the dedup entry so the same
                                // signature is not treated as a pending retry.
                                RequestDedup.complete(finalDedupSignature);
                                boolean duplicated = false;
                                boolean hasReplayFlag = false;
                                try {
                                    JSONObject info = data.getJSONObject("info");
                                    // The replay flags are optional; a missing or malformed info
                                    // leaves both flags false and is silently ignored.
                                    if (info != null && (info.containsKey("replayed") || info.containsKey("idempotent_hit"))) {
                                        hasReplayFlag = true;
                                        duplicated = info.getBooleanValue("replayed") || info.getIntValue("idempotent_hit") == 1;
                                    }
                                } catch (Exception e) {
                                }
                                // Toast choice: a server replay flag means no second charge; a
                                // retry with no flag from the server means the earlier attempt was
                                // confirmed; otherwise a plain success.
                                if (duplicated) {
                                    ToastUtil.show("该注单此前已提交成功，未重复扣款，请在投注记录核实");
                                } else if (replayedHint && !hasReplayFlag) {
                                    ToastUtil.show("投注结果已确认，请在投注记录核实");
                                } else {
                                    ToastUtil.show("投注成功");
                                }
                                // After a success the whole selection is cleared and the amount
                                // text is reset to "0", so the next bet starts from nothing
                                // selected.
                                playName = null;
                                selectedOption = null;
                                pendingPlayType = null;
                                gameCode = null;
                                selectedAmount = 0;
                                resetOptionButtons();
                                if (amountView != null) amountView.setText("0");
                                updateSubmitButton();
                                loadBalanceInfo();
                                loadMyBets2();
                            } else if (dataCode == 409 || dataCode == 500 || dataCode == 503) {
                                Logger3.log("LiveRoomGame", "投注结果未知: code=" + dataCode + ", msg=" + msg);
                                onBetNetworkError();
                            } else {
                                // Any other data code is a definite rejection: the entry is
                                // completed and the server message, or a generic failure text, is
                                // shown.
                                RequestDedup.complete(finalDedupSignature);
                                ToastUtil.show(msg != null && !msg.isEmpty() ? msg : "投注失败");
                            }
                        } else {
                            Logger3.log("LiveRoomGame", "投注响应缺少 data 对象，结果未知");
                            onBetNetworkError();
                        }
                    } else {
                        // Example: ret 502 counts as unknown and keeps the entry open; ret 401 is
                        // a rejection that completes it and shows the server's msg.
                        if (ret >= 500) {
                            Logger3.log("LiveRoomGame", "投注服务端异常，结果未知: ret=" + ret);
                            onBetNetworkError();
                        } else {
                            RequestDedup.complete(finalDedupSignature);
                            String msg = root.getString("msg");
                            Logger3.log("LiveRoomGame", "投注被服务端拒绝: ret=" + ret + ", msg=" + msg);
                            ToastUtil.show(msg != null && !msg.isEmpty() ? msg : "投注失败");
                        }
                    }
                } catch (Exception e) {
                    Logger3.log("LiveRoomGame", "解析投注响应失败: " + e.getMessage());
                    onBetNetworkError();
                }
            }
        });
    }

    /**
     * Colors the chosen preset white and all other presets in the normal color; passing false for
     * flag colors all five in the normal color.
     */
    private void setAmountButtonSelected(TextView selected, boolean flag) {
        int[] amountResIds = new int[]{
            ResourceIds2.amountOption1,
            ResourceIds2.amountOption2,
            ResourceIds2.amountOption3,
            ResourceIds2.amountOption4,
            ResourceIds2.amountOption5
        };
        for (int i = 0; i < amountResIds.length; i++) {
            TextView tv = (TextView) findViewById(amountResIds[i]);
            if (tv != null) {
                if (tv == selected && flag) {
                    tv.setTextColor(0xFFFFFFFF);
                } else {
                    tv.setTextColor(0xFF7E57C2);
                }
            }
        }
    }

    /**
     * Sets both the selected state and the text color, so a background selector and the text stay
     * in step.
     */
    private void setOptionButtonSelected(TextView btn, boolean flag) {
        btn.setSelected(flag);
        if (flag) {
            btn.setTextColor(0xFFFFFFFF);
        } else {
            btn.setTextColor(0xFF222222);
        }
    }

    /**
     * Changes only the submit background, not whether it is enabled; placeBetRequest repeats the
     * real checks.
     */
    private void updateSubmitButton() {
        if (submitButton == null) return;
        boolean hasPlay = playName != null && !playName.isEmpty();
        boolean hasAmount = selectedAmount > 0;
        if (amountView != null) {
            String at = amountView.getText().toString().trim();
            // Empty text or "0" leaves hasAmount to the preset; for example text "abc" with a
            // preset of 100 still counts as having an amount because the parse error is ignored.
            if (!at.isEmpty() && !at.equals("0")) {
                try {
                    hasAmount = Integer.parseInt(at) > 0;
                } catch (NumberFormatException e) {
                }
            }
        }
        if (hasPlay && hasAmount) {
            submitButton.setBackgroundResource(CommonDrawableIds.submitEnabled);
        } else {
            submitButton.setBackgroundResource(CommonDrawableIds.submitDisabled);
        }
    }

    private void applyOptionMap(Map playNames) {
        if (playNames == null || playNames.isEmpty()) return;
        // Stores the map so a later showPlayOptions redraws the same names after the tab returns.
        betOptions = playNames;
        // key 是 yxx/zjh/nn/bjl 时，固定按鱼虾蟹顺序显示
        boolean isBotaobao = false;
        // Keys are compared lower-cased, so "YXX" matches too; one matching key is enough to
        // switch to the fixed order.
        for (Object key : playNames.keySet()) {
            String k = key != null ? key.toString().toLowerCase() : "";
            if (k.equals("yxx") || k.equals("zjh") || k.equals("nn") || k.equals("bjl")) {
                isBotaobao = true;
                break;
            }
        }
        List finalList = null;
        if (isBotaobao) {
            // Names from all groups are merged, duplicates dropped, and only names in this list
            // are kept, in this order; for example lists ["虾","鱼","其他"] and ["骰大"] show 鱼, 虾, 骰大.
            String[] fishOrder = new String[]{"鱼", "虾", "蟹", "公鸡", "葫芦", "单骰", "骰大", "骰小", "总单", "总双"};
            Set allnames = new LinkedHashSet<>();
            Iterator iterator = playNames.values().iterator();
            while (iterator.hasNext()) {
                allnames.addAll((Collection) iterator.next());
            }
            List sorted = new ArrayList<>();
            for (int i = 0; i < fishOrder.length; i++) {
                if (allnames.contains(fishOrder[i])) {
                    sorted.add(fishOrder[i]);
                }
            }
            finalList = sorted;
        } else {
            // Without a matching key only the first group in the map's iteration order is shown;
            // other groups are ignored.
            for (Object key : playNames.keySet()) {
                List names = (List) playNames.get(key);
                finalList = names;
                break;
            }
        }
        // An empty result leaves the buttons as they were, including any loading placeholders.
        if (finalList == null || finalList.isEmpty()) return;
        int[] optResIds = new int[]{
            ResourceIds2.playOption1,
            ResourceIds2.playOption2,
            ResourceIds2.playOption3,
            ResourceIds2.playOption4,
            ResourceIds2.playOption5,
            ResourceIds2.playOption6,
            ResourceIds2.playOption7,
            ResourceIds2.playOption8,
            ResourceIds2.playOption9,
            ResourceIds2.playOption10
        };
        List list = finalList;
        // Button k shows name k; with more than ten names the extras get no button, and with fewer
        // the rest are hidden.
        for (int k = 0; k < optResIds.length; k++) {
            final TextView optBtn = (TextView) findViewById(optResIds[k]);
            if (optBtn != null) {
                if (k < list.size()) {
                    final String optionName = (String) list.get(k);
                    optBtn.setText(optionName);
                    optBtn.setVisibility(0);
                    // The button is re-selected when its name equals the current playName, so
                    // redrawing keeps the user's choice highlighted.
                    setOptionButtonSelected(optBtn, optionName.equals(playName));
                    optBtn.setOnClickListener(null);
                    optBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking the selected option clears the choice; clicking another
                            // clears all visible buttons first so only one stays highlighted.
                            if (optionName.equals(playName)) {
                                playName = null;
                                selectedOption = null;
                                setOptionButtonSelected(optBtn, false);
                            } else {
                                resetOptionButtons();
                                playName = optionName;
                                // The BetOption is looked up at click time, so options whose
                                // details arrived after this button was drawn are still found.
                                selectedOption = (BetOption) optionMap.get(optionName);
                                setOptionButtonSelected(optBtn, true);
                            }
                            updateSubmitButton();
                        }
                    });
                } else {
                    optBtn.setVisibility(8);
                    optBtn.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getStyle() {
        return LayoutIds.dialogStyle;
    }

    @Override
    protected int getLayoutResId() {
        return ItemLayoutIds.betDialog;
    }

    /**
     * Full width, height wrapped to content, gravity 80 (Gravity.BOTTOM) to sit at the bottom, and
     * no dimming of what lies behind.
     */
    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(LayoutIds.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -2;
        lp.gravity = 80;
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
    }

    /**
     * Closes this dialog first, then either opens the own-game bet dialog for beans with ismy 1,
     * shows the closed message, or enters the game and opens a web view with the returned purl,
     * coin and balance.
     */
    public void openBetDialog(final QiPaiTwoBean bean, int gameId) {
        dismissDialog();
        // intValue throws if getIsmy returns null, so beans passed in must carry this field.
        if (bean.getIsmy().intValue() == 1) {
            new LiveRoomTouzhuFragment(bean).showDialog(((BaseActivity) mContext).getSupportFragmentManager(), "LiveRoomTouzhuDialogFragment");
            return;
        }
        String msg = getClosedMessage(bean);
        if (msg != null) {
            ToastUtil.show(msg);
            return;
        }
        final Dialog dialog = DialogUtil.loadingDialog(mContext);
        dialog.show();
        CommonHttpApi.enterGame(bean.getBiaoshi(), bean.getCode(), bean.getType(), new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Logger3.log("LiveRoomGame", "info:" + Arrays.toString(info));
                if (code == 0 && info != null && info.length > 0) {
                    JSONObject item = JSON.parseObject(info[0]);
                    String purl = item.getString("purl");
                    // getFloat unboxes into a float, so a response without balance throws inside
                    // this callback.
                    float balance = item.getFloat("balance");
                    String coin = item.getString("coin");
                    ActivityLauncher.launchWebView(mContext, purl, coin, bean.getBiaoshi(), String.valueOf(balance), bean.getName());
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog is dismissed in onFinish, so it closes on both success and
                // failure.
                dialog.dismiss();
            }
        });
    }

    /**
     * Views are set up here because the dialog's layout and mContext are available by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Cancels the unlock timer and resets the flag so nothing touches the destroyed views; the
     * balance and game list requests are cancelled by their tags.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        submitting = false;
        CommonHttpApi.cancelRequest("getBalance");
        CommonHttpApi.cancelRequest("Caipiao_TOP");
    }

    @Override
    public void onItemClick(Object object, int position) {
        openBetDialog((QiPaiTwoBean) object, position);
    }

    /**
     * Details for one play option: playCode is sent as the play type, odds is kept with it,
     * valueType "string" makes the play code also the bet value, and a non-empty gameCode
     * overrides the tab's game code.
     */
    public static class BetOption {
        public String playCode;
        public String optionName;
        public String odds;
        public String valueType;
        public String gameCode;

        public BetOption(String playCode, String optionName, String odds, String valueType, String gameCode) {
            this.playCode = playCode;
            this.optionName = optionName;
            this.odds = odds;
            this.valueType = valueType;
            this.gameCode = gameCode;
        }
    }
}
