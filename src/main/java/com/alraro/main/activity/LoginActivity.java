/*
 * Phone-number login screen. initData starts a looping logo animation once layout is measured,
 * shows an optional "tip" dialog and registers with EventBus. It also fetches the login config,
 * which decides whether the country picker is usable and builds clickable agreement text. Taps
 * reach loginClick, which either sends a verification code or logs in with the password. Sending a
 * code starts a one-second Timer whose ticks pass through LoginHandler to updateCountdown on the
 * handler's thread. A successful login saves uid and token in UserSession, waits for user info,
 * then opens MainActivity and finishes; onDestroy stops the animation, timer, pending messages,
 * requests and EventBus registration.
 */
package com.alraro.main.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.activity.WebViewActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.AppLogger;
import com.alraro.support.Callback;
import com.alraro.support.CacheManager2;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.DialogUtil;
import com.alraro.support.Dispatcher;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.LoginForbiddenDialogFragment;
import com.alraro.support.RegisterSuccessEvent;
import com.alraro.support.StringIds2;
import com.alraro.support.StringUtil;
import com.alraro.support.ToastUtil;
import com.alraro.support.UserSession;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机号登陆
 */
public class LoginActivity extends BaseActivity {

    private ImageView logoView;
    private ObjectAnimator logoAnimator;
    private TextView sendCodeButton;

    /**
     * Null until the first code is sent; a new Timer is made on each send.
     */
    private Timer countdownTimer;
    /**
     * Set from the login response's "isreg" and passed to MainActivity.
     */
    private boolean isRegister;
    private TextView countryCodeView;
    private TextView countryNameView;
    private EditText accountEdit;
    private EditText passwordEdit;
    private View bottomView;
    private View loginButton;
    /**
     * False until the login config arrives, so the country picker does nothing before then.
     */
    private boolean useCountryCode;
    private LoginHandler handler;
    private String loginType = "phone";

    /**
     * Holds the activity only weakly, so queued countdown messages do not keep a destroyed
     * activity reachable. Every message, whatever its content, advances the countdown once.
     */
    static class LoginHandler extends Handler {
        WeakReference activityRef;

        LoginHandler(LoginActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = (LoginActivity) activityRef.get();
            if (activity != null) {
                activity.updateCountdown();
            }
        }
    }

    private final ApiCallback sendCodeCallback = new ApiCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // Error codes show the server message; the countdown already running is left as is.
            if (code == 0) {
                // 返回信息中含固定验证码时，提示该信息
                if (!TextUtils.isEmpty(msg) && msg.contains("123456")) {
                    ToastUtil.show(msg);
                }
            } else {
                ToastUtil.show(msg);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_login;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        handler = new LoginHandler(this);
        // logo图片距离下方的会有一定空间，这里通过上下移动Logo图片来使界面元素移动
        bottomView = findViewById(IdRes.login_bottom);
        sendCodeButton = findViewById(IdRes.btn_get_code);
        countryNameView = findViewById(IdRes.country_name);
        logoView = findViewById(IdRes.login_logo);
        // Posted so the heights are read after layout has measured both views.
        logoView.post(new Runnable() {
            @Override
            public void run() {
                if (logoView != null && bottomView != null) {
                    // E.g. logo 600 px and bottom view 400 px: the logo moves up 200 px and back,
                    // 3 s each way, without end. If the logo is not taller than the bottom view,
                    // no animation starts.
                    int height = logoView.getHeight() - bottomView.getHeight();
                    if (height > 0) {
                        logoAnimator = ObjectAnimator.ofFloat(logoView, "translationY", 0, -height);
                        logoAnimator.setInterpolator(new LinearInterpolator());
                        logoAnimator.setDuration(3000);
                        logoAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                        logoAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                        logoAnimator.start();
                    }
                }
            }
        });
        countryCodeView = findViewById(IdRes.country_code);
        accountEdit = findViewById(IdRes.edit_phone);
        passwordEdit = findViewById(IdRes.edit_pwd);
        loginButton = findViewById(IdRes.btn_login);

        String tip = getIntent().getStringExtra("tip");
        if (!TextUtils.isEmpty(tip)) {
            DialogUtil.showSimpleDialog(activity, tip);
        }
        EventBus.getDefault().register(this);
        Dispatcher.getLoginConfig(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Ignored unless code is 0 and info has at least one string.
                if (code == 0 && info.length > 0) {
                    final JSONObject config = JSON.parseObject(info[0]);
                    // 是否用国家码
                    useCountryCode = config.getIntValue("sendcode_type") == 1;
                    AppLogger.log("LoginActivity", "mUseCountryCode:" + useCountryCode);
                    // 登录方式有哪几种可选
                    String[] types = JSON.parseObject(config.getString("login_type"), String[].class);
                    TextView alertTextView = findViewById(IdRes.login_tip);
                    if (alertTextView != null) {
                        JSONObject obj = config.getJSONObject("login_alert");
                        // Full agreement sentence; pieces of it are turned into links below.
                        final String version = obj.getString("login_title");
                        if (!TextUtils.isEmpty(version)) {
                            SpannableString ss = new SpannableString(version);
                            final JSONArray msgArr = JSON.parseArray(obj.getString("message"));
                            int size = msgArr.size();
                            for (int i = 0; i < size; i++) {
                                //  循环对这些字符串进行样式处理
                                final JSONObject item = msgArr.getJSONObject(i);
                                final String title = item.getString("title");
                                // Only the first occurrence of each title is linked, and titles
                                // not found in the text are skipped. E.g. "Agree to User
                                // Agreement" with title "User Agreement" gives the span 9 to 23.
                                int start = version.indexOf(title);
                                if (start >= 0) {
                                    ss.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            WebViewActivity.forward(activity, item.getString("url"));
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            // Links are drawn blue and without underline.
                                            ds.setColor(0xff3399ee);
                                            ds.setUnderlineText(false);
                                        }
                                    }, start, start + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            alertTextView.setText(ss);
                            // Needed for the ClickableSpans to receive taps; the transparent
                            // highlight hides the tap background.
                            alertTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            alertTextView.setHighlightColor(Color.TRANSPARENT);
                        }
                    }
                }
            }
        });
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击logo，隐藏键盘
                hideKeyboard();
            }
        });
        findViewById(IdRes.btn_username_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to username login and closes this screen.
                UsernameLoginActivity.start(LoginActivity.this);
                finish();
            }
        });
    }

    private void openCountryPicker() {
        // The picker opens only when the config enabled country codes; request code 101 is matched
        // in onActivityResult.
        if (useCountryCode) {
            Intent intent = new Intent(activity, ChooseCountryActivity.class);
            startActivityForResult(intent, 101);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Uses the account field's window token, which closes the keyboard for the whole
            // window.
            imm.hideSoftInputFromWindow(accountEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 跳转到用户名登陆界面
     */
    public static void launchUsernameLogin(Context context) {
        UsernameLoginActivity.start(context);
    }

    private void navigateToMain() {
        // MainActivity is opened only after the user-info request calls back, with isRegister as
        // set by handleLoginResponse.
        Dispatcher.getUserInfo(new Callback<UserBean>() {
            @Override
            public void callback(UserBean userBean) {
                // 是否为新注册用户
                MainActivity.launchWithLogin(LoginActivity.this.activity, isRegister);
                finish();
            }
        });
    }

    /**
     * 倒计时
     */
    public void updateCountdown() {
        // With the 15 s start, ticks show "15s" down to "1s"; the next tick sees 0, restores the
        // label, re-enables the button, stops the timer and resets to 15 for the next send.
        if (countdownSeconds == 0) {
            sendCodeButton.setText(getString(StringIds2.reg_get_code));
            sendCodeButton.setEnabled(true);
            countdownTimer.cancel();
            countdownSeconds = 15;
        } else {
            sendCodeButton.setText(String.format("%ss", countdownSeconds));
            countdownSeconds--;
        }
    }

    /**
     * Start value of the countdown, restored each time it reaches 0.
     */
    private int countdownSeconds = 15;

    private void sendVerifyCode() {
        String username = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showRes(StringIds2.reg_input_phone);
            accountEdit.requestFocus();
            return;
        }
        String countryCode = countryCodeView.getText().toString();
        // Strips the "+" that onActivityResult adds, e.g. "+86" becomes "86".
        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+")) {
            countryCode = countryCode.substring(1);
        }
        // Disabled here and re-enabled only by updateCountdown when the count reaches 0.
        sendCodeButton.setEnabled(false);
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only posts a message; the view
                // changes happen on the handler's thread.
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
        Dispatcher.sendVerifyCode(username, countryCode, sendCodeCallback);
    }

    private void loginWithPassword() {
        String username = accountEdit.getText().toString().trim();
        // Username is checked before password, and focus moves to the first empty field.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showRes(StringIds2.login_input_phone);
            accountEdit.requestFocus();
            return;
        }
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showRes(StringIds2.login_input_pwd);
            passwordEdit.requestFocus();
            return;
        }
        loginType = "phone";
        String countryCode = countryCodeView.getText().toString();
        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+")) {
            countryCode = countryCode.substring(1);
        }
        // The cached "imei" value is sent with the login request.
        String imei = CacheManager2.getInstance().getString("imei");
        AppLogger.log("LoginActivity", "imei:" + imei);
        Dispatcher.loginByPassword(username, countryCode, password, imei, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                handleLoginResponse(code, msg, info);
            }
        });
    }

    /**
     * 登录处理返回结果
     */
    private void handleLoginResponse(int code, String msg, String[] info) {
        if (code == 0) {
            // A successful code with an empty info array does nothing.
            if (info.length > 0) {
                final JSONObject jsonObj = JSON.parseObject(info[0]);
                final String uid = jsonObj.getString("id");
                final String token = jsonObj.getString("token");
                // A value of 1 marks a newly registered account.
                isRegister = jsonObj.getIntValue("isreg") == 1;
                // The session is saved before the user-info request in navigateToMain.
                UserSession.getInstance().saveLoginInfo(uid, token, true);
                navigateToMain();
            }
        } else {
            // 1002 shows the ban dialog; "ban_reason" is passed as "tip" and "ban_tip" as "uid".
            if (code == 1002) {
                if (info.length > 0) {
                    LoginForbiddenDialogFragment dialog = new LoginForbiddenDialogFragment();
                    JSONObject object = JSON.parseObject(info[0]);
                    Bundle bundle = new Bundle();
                    bundle.putString("tip", object.getString("ban_reason"));
                    bundle.putString("uid", object.getString("ban_tip"));
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "LoginForbiddenDialogFragment");
                }
            } else {
                ToastUtil.show(msg);
            }
        }
    }

    /**
     * Click handler taking a View; ids other than these three are ignored.
     */
    public void loginClick(View view) {
        int vid = view.getId();
        if (vid == IdRes.btn_login) {
            loginWithPassword();
        } else if (vid == IdRes.country_name || vid == IdRes.country_code) {
            openCountryPicker();
        } else if (vid == IdRes.btn_get_code) {
            sendVerifyCode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                // "toName" holds the dialing code and "toTitle" the country name; the code is
                // shown with a "+" prefix, e.g. "86" becomes "+86".
                String code = data.getStringExtra("toName");
                String toTitle = data.getStringExtra("toTitle");
                if (countryCodeView != null) {
                    countryCodeView.setText(StringUtil.concat("+", code));
                }
                countryNameView.setText(toTitle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (logoAnimator != null) {
            logoAnimator.cancel();
        }
        logoAnimator = null;
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
        Dispatcher.cancelRequest("setLoginInfo");
        CommonHttpApi.cancelRequest("getQQLoginUnionID");
        Dispatcher.cancelRequest("loginByThird");
        Dispatcher.cancelRequest("getBaseInfo");
        Dispatcher.cancelRequest("getLoginInfo");
        Dispatcher.cancelRequest("getRegisterCode");
        super.onDestroy();
        // Null when no code was ever sent.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Drops any countdown tick already queued so updateCountdown does not run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 注册成功后，直接退出了登录界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegSuccessEvent(RegisterSuccessEvent event) {
        finish();
    }

    /** Opens the login screen (the me tab's guest taps). */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** Opens the login screen: the video pages' and AI creation's name for {@link #start}. */
    public static void forward(Context context) {
        start(context);
    }
}
