/*
 * Drives a combined login and registration screen: a tab pair flips the isLoginMode flag, and the
 * shared submit handler loginClick branches on it. Login calls loginByPassword, saves the returned
 * session, then fetches base info before opening MainActivity. Registration validates the form,
 * optionally confirms a stored invite code with the server and a dialog, then tries a direct
 * login; a 1001 reply triggers the register request, whose failure to parse falls back to another
 * direct login. A shared loading dialog is shown and dismissed around these requests.
 * KeyboardHelper height reports pad and scroll the form so the submit button stays above the
 * keyboard.
 */
package com.alraro.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.support.AccountStore;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.AppContextHolder;
import com.alraro.support.CacheManager2;
import com.alraro.support.Callback;
import com.alraro.support.ClickThrottle;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.DensityUtil;
import com.alraro.support.DialogUtil;
import com.alraro.support.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import com.alraro.support.IdRes;
import com.alraro.support.InviteConfirmDialogFragment;
import com.alraro.support.KeyboardHelper;
import com.alraro.support.LayoutRes;
import com.alraro.support.LoginForbiddenDialogFragment;
import com.alraro.support.Logger3;
import com.alraro.support.RegisterSuccessEvent;
import com.alraro.support.ScreenInfo;
import com.alraro.support.StringIds2;
import org.greenrobot.eventbus.Subscribe;
import com.alraro.support.ToastUtil;
import com.alraro.support.UserSession;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户名密码登录/注册页
 * 顶部 tab 可在登录与注册之间切换
 */
public class UsernameLoginActivity extends BaseActivity implements KeyboardHelper.KeyboardListener {

    private static final String TAG = "UsernameLoginActivity";

    private TextView tabLeftText, tabRightText;
    private ImageView tabLeftIndicator, tabRightIndicator;
    private FrameLayout tabLeft, tabRight;
    private FrameLayout extraLayout;
    private View divider;
    private TextView hintText;
    private TextView submitButton;

    private EditText usernameInput, passwordInput, confirmPasswordInput;
    private TextView agreementLink;
    /** 是否为登录模式 */
    private boolean isLoginMode = true;
    /** 登录方式 */
    private String loginType = "phone";
    private ImageView passwordToggle;
    private ImageView confirmPasswordToggle;
    private ImageView backgroundImage;
    private LinearLayout loginCard;
    private ScrollView scrollView;

    /**
     * Set from the server's "isreg" field by both login paths; fetchUserInfoAndFinish reads it
     * later to choose how MainActivity is launched.
     */
    private boolean isRegistered;
    /**
     * Created once in initViews and shared by every request path, so each show has a matching
     * dismiss in the success and error callbacks.
     */
    private Dialog loadingDialog;

    private KeyboardHelper keyboardHelper;
    /**
     * Last height reported by KeyboardHelper; scrollToShowButton treats any value of 100 or less
     * as keyboard closed and does nothing.
     */
    private int keyboardHeight;

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending scroll before a new one is
     * posted.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToShowButton();
        }
    };

    /**
     * 启动页
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // A null caller falls back to the application context, which then needs the new-task flag
        // below.
        if (context == null) context = AppContextHolder.getContext();
        Intent intent = new Intent(context, UsernameLoginActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or the
        // platform rejects the launch.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_username_login;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        // Views must be looked up before listeners are bound and before switchToPhoneMode restyles
        // them, or those calls hit null fields.
        initViews();
        bindClickListeners();
        // 默认停留在登录 tab
        switchToPhoneMode();
        // Registration pairs with the unregister in onDestroy; onRegSuccessEvent only receives
        // events while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        usernameInput = findViewById(IdRes.username_input);
        passwordInput = findViewById(IdRes.password_input);
        confirmPasswordInput = findViewById(IdRes.confirm_password_input);
        submitButton = findViewById(IdRes.submit_button);
        tabLeft = findViewById(IdRes.tab_left);
        tabRight = findViewById(IdRes.tab_right);
        tabLeftText = findViewById(IdRes.tab_left_text);
        tabRightText = findViewById(IdRes.tab_right_text);
        tabLeftIndicator = findViewById(IdRes.tab_left_indicator);
        tabRightIndicator = findViewById(IdRes.tab_right_indicator);
        extraLayout = findViewById(IdRes.extra_layout);
        divider = findViewById(IdRes.divider);
        hintText = findViewById(IdRes.hint_text);
        agreementLink = findViewById(IdRes.agreement_link);
        int statusBarHeight = ScreenInfo.getInstance().getStatusBarHeight();
        FrameLayout.LayoutParams agreementParams = (FrameLayout.LayoutParams) agreementLink.getLayoutParams();
        // Pushes the agreement link below the status bar plus 50dp, so its position tracks the
        // device's status bar height.
        agreementParams.topMargin = statusBarHeight + DensityUtil.dp2px(50);
        agreementLink.setLayoutParams(agreementParams);
        passwordToggle = findViewById(IdRes.password_toggle);
        confirmPasswordToggle = findViewById(IdRes.confirm_password_toggle);
        backgroundImage = findViewById(IdRes.background_image);
        loginCard = findViewById(IdRes.login_card);

        // Built here, before any click can fire a request that shows it.
        loadingDialog = DialogUtil.createLoadingDialog(activity, getString(StringIds2.loading));
        loadLoginCard();
        loadBackground();
        initKeyboardHelper();
    }

    /**
     * 加载背景图
     */
    private void loadBackground() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass decodes bounds only, so the full bitmap is never allocated just to learn
            // its size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), DrawableRes.login_background, options);
            // A zero or negative size means the resource could not be read, and the background is
            // left unset.
            if (options.outWidth > 0 && options.outHeight > 0) {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int sampleSize = 1;
                // Doubles the sample size while both halved dimensions still cover the screen;
                // e.g. a 4320x7680 image on a 1080x1920 screen goes 1 to 2 to 4, stops because
                // 4320/8 is below 1080, and decodes at 1080x1920.
                while (options.outWidth / (sampleSize * 2) >= screenWidth && options.outHeight / (sampleSize * 2) >= screenHeight) {
                    sampleSize *= 2;
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.login_background, options2);
                if (bitmap != null) {
                    ImageView imageView = findViewById(IdRes.background_view);
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        } catch (Exception e) {
            // Any decoding failure is only logged, and the screen keeps whatever the layout shows.
            Logger3.debug(TAG, "loadBackground error: " + e.getMessage());
        }
    }

    /**
     * 加载登录卡片裁切图片
     */
    private void loadLoginCard() {
        // Without the card image view nothing is decoded, and the card padding keeps its layout
        // value.
        if (backgroundImage == null) return;
        try {
            float density = getResources().getDisplayMetrics().density;
            // Subtracts 24dp from each side; at density 3 on a 1080px-wide screen this is 144px,
            // leaving a targetWidth of 936.
            int horizontalPadding = (int) (24 * density * 2);
            int targetWidth = getResources().getDisplayMetrics().widthPixels - horizontalPadding;
            // Height follows width by a fixed ratio; with targetWidth 936 this is 936 * 1849 /
            // 1350, about 1281.97, truncated to 1281.
            int targetHeight = (int) (targetWidth * 1849f / 1350f);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), DrawableRes.login_card_bg, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                int sampleSize = 1;
                // Same power-of-two sampling as loadBackground, but measured against the card's
                // target size instead of the screen.
                while (options.outWidth / (sampleSize * 2) >= targetWidth && options.outHeight / (sampleSize * 2) >= targetHeight) {
                    sampleSize *= 2;
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.login_card_bg, options2);
                if (bitmap != null) {
                    backgroundImage.setImageBitmap(bitmap);
                    if (loginCard != null) {
                        // 卡片内容区在图片中的相对起始位置
                        int cornerInImage = (int) (targetHeight * 0.35965386f);
                        // Added to the image-derived offset to give the card's top padding; both
                        // terms scale with density, so the result follows screen width and
                        // density.
                        int navBarHeight = (int) (-160 * density);
                        loginCard.setPadding(loginCard.getPaddingLeft(), cornerInImage + navBarHeight, loginCard.getPaddingRight(), loginCard.getPaddingBottom());
                    }
                } else {
                    // When decoding yields no bitmap, a plain 24dp top padding is used instead of
                    // the image-based offset.
                    if (loginCard != null) {
                        loginCard.setPadding(loginCard.getPaddingLeft(), (int) (24 * density), loginCard.getPaddingRight(), loginCard.getPaddingBottom());
                    }
                }
            }
        } catch (Exception e) {
            Logger3.debug(TAG, "loadLoginCard error: " + e.getMessage());
        }
    }

    private void initKeyboardHelper() {
        scrollView = findViewById(IdRes.login_scroll);
        View rootView = findViewById(IdRes.login_root);
        // The helper watches the root view and reports height changes back through
        // onKeyboardHeightChanged on this activity.
        keyboardHelper = new KeyboardHelper(rootView, this);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        tabLeft.setOnClickListener(v -> switchToPhoneMode());
        tabRight.setOnClickListener(v -> switchToPasswordMode());
        agreementLink.setOnClickListener(v -> MainActivity.launch(activity));
        // Tapping empty space on the root dismisses the soft keyboard.
        findViewById(IdRes.login_root).setOnClickListener(v -> hideKeyboard());

        passwordToggle.setOnClickListener(v -> togglePasswordVisibility(passwordInput, passwordToggle));
        confirmPasswordToggle.setOnClickListener(v -> togglePasswordVisibility(confirmPasswordInput, confirmPasswordToggle));

        // Focusing a field only scrolls if the keyboard is already open; otherwise the delayed
        // scroll from onKeyboardHeightChanged handles it.
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
            if (hasFocus) scrollToShowButton();
        };
        usernameInput.setOnFocusChangeListener(focusListener);
        passwordInput.setOnFocusChangeListener(focusListener);
        confirmPasswordInput.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void onKeyboardHeightChanged(int newKeyboardHeight) {
        // Stored before the null check so scrollToShowButton always sees the latest height.
        this.keyboardHeight = newKeyboardHeight;
        if (scrollView == null) return;
        // Bottom padding equal to the keyboard height lets the scroll view scroll its content up
        // above the keyboard.
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), newKeyboardHeight);
        // Heights above 100px count as an open keyboard; the 200ms delay lets the new padding lay
        // out before measuring, and removing first stops repeated reports from stacking scrolls.
        if (newKeyboardHeight > 100) {
            scrollView.removeCallbacks(scrollRunnable);
            scrollView.postDelayed(scrollRunnable, 200);
        } else {
            // On close, any pending scroll is dropped and the form returns to the top.
            scrollView.removeCallbacks(scrollRunnable);
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * 登录/注册按钮点击
     */
    public void loginClick(View v) {
        // isLoginMode is set only by the two tab switch methods, so the button follows the
        // selected tab.
        if (isLoginMode) {
            loginByPassword();
        } else {
            submitRegister();
        }
    }

    /**
     * 注册流程
     */
    private void submitRegister() {
        // Rapid repeated taps are dropped before any validation or request.
        if (!ClickThrottle.isAllowed()) return;
        String account = usernameInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortRes(StringIds2.empty_username);
            usernameInput.requestFocus();
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortRes(StringIds2.empty_register_password);
            passwordInput.requestFocus();
            return;
        }
        // Requires at least one letter and one digit, only letters, digits or ~!@&%#_, and 6 to 20
        // characters; "abc123" passes, while "abcdef" and "abc12" fail.
        if (!password.matches("^(?=.*[A-Za-z])(?=.*[0-9])[a-zA-Z0-9~!@&%#_]{6,20}$")) {
            passwordInput.setError("密码不符合要求：必须包含字母和数字 · 6-20位");
            passwordInput.requestFocus();
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showShortRes(StringIds2.empty_confirm_password);
            confirmPasswordInput.requestFocus();
            return;
        }
        if (!password.equals(confirmPassword)) {
            confirmPasswordInput.setError(getString(StringIds2.password_mismatch));
            confirmPasswordInput.requestFocus();
            return;
        }
        // With no stored invite code the inviter lookup is skipped and a direct login goes out
        // with an empty code.
        String inviteCode = AccountStore.getInviteCode();
        if (TextUtils.isEmpty(inviteCode)) {
            showLoadingAndLogin(account, password, "");
        } else {
            checkInviterThenRegister(account, password, inviteCode);
        }
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        String account = usernameInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortRes(StringIds2.empty_username);
            usernameInput.requestFocus();
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortRes(StringIds2.password_hint);
            passwordInput.requestFocus();
            return;
        }
        // The dialog is shown before the request, and both callbacks dismiss it.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Logger3.debug(TAG, "imei:" + CacheManager2.getInstance().getString("imei"));
        ApiClient2.loginByPassword(account, password, "86", new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Dismissed before result handling; on success fetchUserInfoAndFinish dismisses it
                // again once base info returns.
                if (loadingDialog != null) loadingDialog.dismiss();
                handleLoginResult(code, msg, info);
            }

            @Override
            public void onError() {
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }

    /**
     * 处理登录结果
     */
    private void handleLoginResult(int code, String msg, String[] info) {
        // Code 0 is success, 1002 a banned account, and any other code shows the server message.
        if (code == 0) {
            // An empty info array on success leaves the user on this screen, with no session
            // saved.
            if (info.length > 0) {
                JSONObject obj = JSON.parseObject(info[0]);
                String userId = obj.getString("id");
                String token = obj.getString("token");
                isRegistered = obj.getIntValue("isreg") == 1;
                UserSession.getInstance().saveSession(userId, token, true);
                fetchUserInfoAndFinish();
            }
        } else if (code == 1002) {
            if (info.length > 0) {
                LoginForbiddenDialogFragment dialog = new LoginForbiddenDialogFragment();
                JSONObject jsonObject = JSON.parseObject(info[0]);
                Bundle args = new Bundle();
                String reason = jsonObject.getString("ban_reason");
                String banTip = jsonObject.getString("ban_tip");
                // Both ban fields from the first info entry are passed to the dialog as fragment
                // arguments.
                args.putString("tip", reason);
                args.putString("uid", banTip);
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "LoginForbiddenDialogFragment");
            }
        } else {
            ToastUtil.showShort(msg);
        }
    }

    /**
     * 注册前校验 inviter
     */
    private void checkInviterThenRegister(String account, String password, String inviteCode) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The callback carries the credentials so every outcome can continue to a login request.
        ApiClient2.getInviterInfo(inviteCode, new InviterInfoCallback(this, account, password, inviteCode));
    }

    /**
     * 获取邀请人信息结果回调
     */
    class InviterInfoCallback extends ApiCallback {
        /**
         * Explicit references to the activity and form values, read by this callback and by its
         * nested dialog listener.
         */
        private final UsernameLoginActivity activity;
        private final String account;
        private final String password;
        private final String inviteCode;

        InviterInfoCallback(UsernameLoginActivity activity, String account, String password, String inviteCode) {
            this.activity = activity;
            this.account = account;
            this.password = password;
            this.inviteCode = inviteCode;
        }

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // The lookup's loading dialog is dismissed first; showLoadingAndLogin shows it again
            // for the next request.
            if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
            // A dialog appears only when the reply is code 0 and its first entry parses to a
            // non-empty user_nicename; every other case falls through to a login without the
            // invite code.
            if (code == 0 && info != null && info.length > 0) {
                String userNicename = null;
                JSONObject obj = null;
                try {
                    obj = JSON.parseObject(info[0]);
                    if (obj != null) {
                        userNicename = obj.getString("user_nicename");
                    }
                } catch (Exception e) {
                    Logger3.debug(TAG, "getInviterInfo parse error: " + e.getMessage());
                }
                // The parse error branch leaves userNicename null, so a malformed reply takes the
                // fallback path.
                if (!TextUtils.isEmpty(userNicename) && obj != null) {
                    String avatar = obj.getString("avatar");
                    InviteConfirmDialogFragment dialog = InviteConfirmDialogFragment.newInstance(userNicename, avatar);
                    dialog.setListener(new InviteConfirmCallback(this));
                    dialog.show(activity.getSupportFragmentManager(), "InviteConfirmDialogFragment");
                    return;
                }
            }
            activity.showLoadingAndLogin(account, password, "");
        }

        @Override
        public void onError() {
            // A failed lookup does not stop registration; it continues without the invite code.
            if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
            activity.showLoadingAndLogin(account, password, "");
        }

        /**
         * Routes the confirm dialog's answer back into the login flow using the values held by the
         * enclosing callback.
         */
        class InviteConfirmCallback implements InviteConfirmDialogFragment.Listener {
            private final InviterInfoCallback inviterCallback;

            InviteConfirmCallback(InviterInfoCallback inviterCallback) {
                this.inviterCallback = inviterCallback;
            }

            @Override
            public void onConfirm() {
                // Confirming is the only path that sends the stored invite code with the login
                // request.
                inviterCallback.activity.showLoadingAndLogin(inviterCallback.account, inviterCallback.password, inviterCallback.inviteCode);
            }

            @Override
            public void onCancel() {
                // Declining still logs in, but with an empty invite code.
                inviterCallback.activity.showLoadingAndLogin(inviterCallback.account, inviterCallback.password, "");
            }
        }
    }

    /**
     * 直接登录接口
     */
    private void loginDirectRequest(String account, String password, String inviteCode) {
        // Also used as the fallback after a register reply that cannot be read, then with an empty
        // invite code.
        ApiClient2.loginWithCredentials(account, password, "86", inviteCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Logger3.debug(TAG, "loginDirect onSuccess: code=" + code);
                if (loadingDialog != null) loadingDialog.dismiss();
                // Success needs code 0 and a first info entry holding id and token; a parse
                // exception shows a retry toast instead.
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String userId = obj.getString("id");
                        String token = obj.getString("token");
                        isRegistered = obj.getIntValue("isreg") == 1;
                        UserSession.getInstance().saveSession(userId, token, true);
                        // The stored invite code is cleared only when the server reports isreg as
                        // 1.
                        if (isRegistered) {
                            AccountStore.clear();
                        }
                        // isreg 1 goes to MainActivity, anything else to RecommendActivity; either
                        // way this screen finishes.
                        if (isRegistered) {
                            MainActivity.launchWithLogin(UsernameLoginActivity.this.activity, isRegistered);
                        } else {
                            RecommendActivity.start(UsernameLoginActivity.this.activity, isRegistered);
                        }
                        finish();
                    } catch (Exception e) {
                        Logger3.debug(TAG, "loginDirect parse error: " + e.getMessage());
                        ToastUtil.showShort("登录失败，请重试");
                    }
                } else if (code == 1001) {
                    // Code 1001 switches to the register request, with the same account, password
                    // and invite code.
                    doRegisterRequest(account, password, inviteCode);
                } else {
                    ToastUtil.showShort(msg);
                }
            }

            @Override
            public void onError() {
                Logger3.debug(TAG, "loginDirect onError");
                if (loadingDialog != null) loadingDialog.dismiss();
                ToastUtil.showShortRes(StringIds2.request_failed);
            }
        });
    }

    /**
     * 注册请求
     */
    private void doRegisterRequest(String account, String password, String inviteCode) {
        // The password is sent twice, and the cached "imei" value goes along with the account.
        ApiClient2.register(account, CacheManager2.getInstance().getString("imei"), password, password, inviteCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Logger3.debug(TAG, "doRegister onSuccess: code=" + code);
                if (code == 0) {
                    // Any code 0 reply clears the stored invite code, even when the session cannot
                    // be read from it.
                    AccountStore.clear();
                    if (loadingDialog != null) loadingDialog.dismiss();
                    if (info != null && info.length > 0) {
                        try {
                            JSONObject obj = JSON.parseObject(info[0]);
                            String userId = obj.getString("id");
                            String token = obj.getString("token");
                            UserSession.getInstance().saveSession(userId, token, true);
                            MainActivity.launchWithLogin(activity, true);
                            finish();
                        } catch (Exception e) {
                            Logger3.debug(TAG, "doRegister parse error: " + e.getMessage());
                            // If the register reply cannot be parsed, the account is assumed to
                            // exist and a direct login without an invite code follows.
                            loginDirectRequest(account, password, "");
                        }
                    } else {
                        // A success reply with no info entries is handled the same way as a parse
                        // failure.
                        loginDirectRequest(account, password, "");
                    }
                } else {
                    // Non-zero codes end the flow with the server's message and no retry.
                    if (loadingDialog != null) loadingDialog.dismiss();
                    ToastUtil.showShort(msg);
                }
            }

            @Override
            public void onError() {
                Logger3.debug(TAG, "doRegister onError");
                if (loadingDialog != null) loadingDialog.dismiss();
                ToastUtil.showShortRes(StringIds2.request_failed);
            }
        });
    }

    /**
     * 切换到登录模式
     */
    private void switchToPhoneMode() {
        // Login mode hides the extra layout that holds the confirm-password field and restores the
        // login hint and button text.
        isLoginMode = true;
        tabLeft.setBackgroundResource(DrawableRes.tab_selected_bg);
        tabRight.setBackgroundResource(DrawableRes.tab_normal_bg);
        tabLeftIndicator.setVisibility(ImageView.VISIBLE);
        tabRightIndicator.setVisibility(ImageView.GONE);
        tabLeftText.setTextColor(Color.parseColor("#7E57C2"));
        tabLeftText.setTextSize(18);
        tabRightText.setTextColor(Color.parseColor("#000000"));
        tabRightText.setTextSize(16);
        // Hiding the extra layout takes the confirm-password row out of the form.
        extraLayout.setVisibility(View.GONE);
        divider.setVisibility(View.VISIBLE);
        passwordInput.setHint(StringIds2.password_hint);
        submitButton.setText(StringIds2.login_button);
    }

    /**
     * 切换到注册模式
     */
    private void switchToPasswordMode() {
        // Register mode shows the extra layout and swaps the password hint for the rule checked in
        // submitRegister.
        isLoginMode = false;
        tabRight.setBackgroundResource(DrawableRes.tab_selected_bg);
        tabLeft.setBackgroundResource(DrawableRes.tab_normal_bg);
        tabRightIndicator.setVisibility(ImageView.VISIBLE);
        tabLeftIndicator.setVisibility(ImageView.GONE);
        tabRightText.setTextColor(Color.parseColor("#7E57C2"));
        tabRightText.setTextSize(18);
        tabLeftText.setTextColor(Color.parseColor("#000000"));
        tabLeftText.setTextSize(16);
        extraLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        passwordInput.setHint("必须包含字母和数字 · 6-20位");
        submitButton.setText(StringIds2.register_button);
    }

    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility(EditText editText, ImageView toggleButton) {
        // Only the exact hidden-password type switches to visible; any other type, including
        // visible, switches back to hidden.
        int inputType = editText.getInputType();
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            toggleButton.setImageResource(DrawableRes.ic_eye_open);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            toggleButton.setImageResource(DrawableRes.ic_eye_closed);
        }
        // Places the cursor at the end of the text after the type change.
        editText.setSelection(editText.getText().length());
    }


    /**
     * 获取个人信息并关闭页面
     */
    private void fetchUserInfoAndFinish() {
        // The delivered bean is not read; the callback only ends the loading dialog and moves to
        // MainActivity with the isRegistered value set by handleLoginResult.
        ApiClient2.getBaseInfo(new Callback<UserBean>() {
            @Override
            public void callback(UserBean userBean) {
                if (loadingDialog != null) loadingDialog.dismiss();
                MainActivity.launchWithLogin(activity, isRegistered);
                finish();
            }
        });
    }

    /**
     * 滚动让提交按钮可见
     */
    private void scrollToShowButton() {
        // Called from the focus listener and the delayed runnable, so both views may not be ready
        // yet.
        if (submitButton == null || scrollView == null) return;
        // With the keyboard closed there is nothing to uncover.
        if (keyboardHeight <= 100) return;
        // Measures the button's parent so the whole button container is brought into view.
        View submitParent = (View) submitButton.getParent();
        int[] location = new int[2];
        submitParent.getLocationInWindow(location);
        int buttonBottom = location[1] + submitParent.getHeight();
        // The visible bottom is the scroll view's bottom minus the keyboard height.
        int visibleBottom = scrollView.getBottom() - keyboardHeight;
        int extraSpace = DensityUtil.dp2px(16);
        // Example: parent bottom 1500, scroll view bottom 2000, keyboard 800, and 16dp = 48px
        // gives 1500 + 48 - 1200 = 348px; a zero or negative distance means the button is already
        // visible.
        int scrollDistance = buttonBottom + extraSpace - visibleBottom;
        if (scrollDistance > 0) {
            scrollView.smoothScrollBy(0, scrollDistance);
        }
    }

    /**
     * 显示loading并调用登录
     */
    private void showLoadingAndLogin(String account, String password, String inviteCode) {
        // Shared entry for every registration branch, so each login request starts with the dialog
        // visible.
        if (loadingDialog != null) loadingDialog.show();
        loginDirectRequest(account, password, inviteCode);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only hidden when the input method manager reports itself active, using
        // the username field's window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(usernameInput.getWindowToken(), 2);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register in initData and stops events reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        ApiClient2.cancelRequest("setLoginInfo");
        ApiClient2.cancelRequest("register");
        ApiClient2.cancelRequest("getInviterInfo");
        CommonHttpApi.cancelRequest("getQQLoginUnionID");
        ApiClient2.cancelRequest("loginByThird");
        ApiClient2.cancelRequest("getBaseInfo");
        ApiClient2.cancelRequest("getLoginInfo");
        // The helper is released so its root view watching ends with the activity.
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, where finish can safely close this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegSuccessEvent(RegisterSuccessEvent event) {
        finish();
    }

    /** Opens the username login: the video player's name for {@link #start}. */
    public static void forward(Context context) {
        // Same null-context and new-task handling as start.
        start(context);
    }
}
