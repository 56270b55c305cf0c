/*
 * Lets the user bind a phone number: pick a country code on a picker screen, request a
 * verification code, then submit the number with the code. Requesting a code disables the send
 * button and starts a Timer that ticks once a second on its own thread. Each tick is posted
 * through CountdownHandler to updateCountdown, which counts the button label down and enables the
 * button again at zero. bindPhone submits the number stored by the last send rather than rereading
 * the input field. onDestroy cancels the pending requests, the timer and any queued countdown
 * messages.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.DialogUtil;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.StringIds2;
import com.alraro.support.StringUtil;
import com.alraro.support.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述:绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Created in bindViews; bindPhone shows it before its request and dismisses it in that
     * request's callback.
     */
    private Dialog loadingDialog;
    private EditText phoneEditText;//手机号输入框
    private EditText codeEditText;//验证码输入框
    private TextView countryCodeView;//国家区号文本
    private TextView countryNameView;//国家名称文本
    private TextView sendCodeButton;//发送验证码按钮
    private TextView submitButton;//提交手机号按钮

    /**
     * Written only by sendVerifyCode, already trimmed; bindPhone submits this value, so text
     * edited in the field after a code was sent is not used.
     */
    private String phoneNumber = "";//手机号码
    private Timer countdownTimer;//倒计时计时器
    private CountdownHandler handler;//倒计时处理器
    /**
     * With the 1000 ms tick, the first tick at delay 0 shows "15s" and leaves 14, the fifteenth
     * shows "1s" and leaves 0, and the sixteenth, about 15 seconds in, restores the label, enables
     * the button, cancels the timer and sets the count back to 15 for the next send.
     */
    private int countdownSeconds = 15;// 初始倒计时 15 秒

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * destroyed activity reachable; the message contents are ignored and every message runs one
     * countdown step.
     */
    static class CountdownHandler extends Handler {
        WeakReference activityRef;

        CountdownHandler(BindPhoneActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected, in which case the message is dropped.
            BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) activityRef.get();
            if (bindPhoneActivity != null) {
                //执行更新倒计时
                bindPhoneActivity.updateCountdown();
            }
        }
    }

    /**
     * 选择国家
     */
    private void openCountryPicker() {
        Intent intent = new Intent(activity, ChooseCountryActivity.class);
        // Request code 101 is the value onActivityResult checks to read the chosen country.
        startActivityForResult(intent, 101);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activityBindPhone;
    }

    @Override
    protected void initData() {
        setTitle(getString(StringIds2.bindPhoneTitle));
        // Must run before setClickListeners, which attaches listeners to the views found here.
        bindViews();
        setClickListeners();
    }

    /**
     * 启动 BindPhoneActivity
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        context.startActivity(starter);
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // 获取手机号并去除首尾空格
        phoneNumber = phoneEditText.getText().toString().trim();
        // 检查手机号是否为空
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showRes(StringIds2.phoneEmptyTip);// 提示用户输入手机号
            phoneEditText.requestFocus();// 请求手机号输入框获取焦点
            return;// 结束方法执行
        }

        // 获取国家代码并去除可能存在的"+"前缀
        String countryCode = countryCodeView.getText().toString();
        // For example "+86" is sent as "86"; a label with no "+" prefix, or an empty one, is
        // passed on unchanged.
        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+")) {
            countryCode = countryCode.substring(1);// 移除"+"符号
        }

        // 禁用发送验证码按钮，防止重复点击
        sendCodeButton.setEnabled(false);
        // 启动倒计时功能
        countdownTimer = new Timer();
        // The task runs on the Timer's thread, so it only posts a message; the handler delivers it
        // on the thread that created it in bindViews, where updateCountdown changes the button.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 发送消息以更新倒计时UI
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);// 立即开始，每秒执行一次

        // 调用API发送验证码
        ApiClient2.getBindCode(phoneNumber, countryCode, codeCallback);
    }

    /**
     * 验证码发送结果的回调接口
     */
    private final ApiCallback codeCallback = new ApiCallback() {
        @Override
        public void onSuccess(int status, String message, String[] objects) {
            // Status 0 is success. The message is shown on success only if it contains the fixed
            // literal, so a normal success shows nothing; any other status shows the server
            // message.
            if (status == 0) {// 检查返回状态是否成功
                // 显示获取到的验证码
                if (!TextUtils.isEmpty(message) && message.contains("123456")) {
                    ToastUtil.show(message);
                }
            } else {
                // 显示错误信息
                ToastUtil.show(message);
            }
        }
    };
    
    /**
     * 设置按钮点击事件监听器
     */
    private void setClickListeners() {
        // 国家选择按钮的点击监听器
        countryNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开国家代码选择器
                openCountryPicker();
            }
        });
        
        // 发送验证码按钮的点击监听器
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 发送验证码
                sendVerifyCode();
            }
        });
        
        // 绑定按钮的点击监听器
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行绑定手机号操作
                bindPhone();
            }
        });
    }

    /**
     * 初始化视图组件并绑定相应的ID
     */
    private void bindViews() {
        // 初始化各个视图组件
        countryCodeView = (TextView) findViewById(IdRes.countryCode);
        countryNameView = (TextView) findViewById(IdRes.countryName);
        sendCodeButton = (TextView) findViewById(IdRes.btnSendCode);
        phoneEditText = (EditText) findViewById(IdRes.phoneInput);
        codeEditText = (EditText) findViewById(IdRes.codeInput);
        submitButton = (TextView) findViewById(IdRes.btnBind);
        // Must exist before sendVerifyCode starts the timer, whose ticks call sendEmptyMessage on
        // it.
        handler = new CountdownHandler(this);
        // 初始化加载对话框
        loadingDialog = DialogUtil.loadingDialog(this);
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // 获取输入的验证码
        String code = codeEditText.getText().toString().trim();

        // 校验验证码是否为空
        if (TextUtils.isEmpty(code)) {
            // Only the code is checked here; the number is whatever sendVerifyCode stored.
            ToastUtil.show(getString(StringIds2.codeEmptyTip));// 提示用户输入验证码
            return;// 退出方法
        }

        // 显示加载对话框
        loadingDialog.show();

        // 调用API绑定手机号
        ApiClient2.bindPhone(phoneNumber, code, new ApiCallback() {
            @Override
            public void onSuccess(int status, String message, String[] objects) {
                // 隐藏加载对话框
                loadingDialog.dismiss();

                // 根据返回结果处理事件
                if (status == 0) {
                    // Only status 0 closes the screen; on any other status the dialog is gone and
                    // the form stays open for another try.
                    ToastUtil.show(getString(StringIds2.bindSuccess));// 提示绑定成功
                    finish();// 结束当前页面
                } else {
                    ToastUtil.show(message);// 提示绑定失败
                }
            }
        });

    }

    /**
     * 更新倒计时
     */
    public void updateCountdown() {
        // 检查倒计时秒数是否为0
        if (countdownSeconds == 0) {
            // 恢复按钮文字
            sendCodeButton.setText(getString(StringIds2.sendCodeText));
            // 启用按钮
            sendCodeButton.setEnabled(true);
            // 取消倒计时
            countdownTimer.cancel();
            // 重置倒计时为15秒
            countdownSeconds = 15;
        } else {
            // 更新按钮显示的倒计时
            sendCodeButton.setText(String.format("%ss", countdownSeconds));
            // 减少倒计时秒数
            countdownSeconds--;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the code without "+", so a code of "86" is shown as "+86", and
        // sendVerifyCode strips the "+" again.
        if (requestCode == 101) { // 国家代码
            if (resultCode == RESULT_OK && data != null) {
                // The country code and display name are read under these extra keys.
                String code = data.getStringExtra("toName");
                if (countryCodeView != null) {
                    countryCodeView.setText(StringUtil.concat("+", code));
                }
                String nameTitle = data.getStringExtra("toTitle");
                if (countryNameView != null) {
                    countryNameView.setText(nameTitle);
                }
            }
        }
    
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks ApiClient2 to cancel the code and bind requests by their tags.
        ApiClient2.cancel("GET_BIND_CODE");
        ApiClient2.cancel("bindPhone");

        // 取消倒计时与发送消息
        if (countdownTimer != null) {
            // Null when no code was ever requested on this screen.
            countdownTimer.cancel();
        }
        // A null token removes every pending message, so no queued tick reaches updateCountdown
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
