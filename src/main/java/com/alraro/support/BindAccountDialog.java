/*
 * Modal form that collects a withdrawal account of one of three types and sends it to the server
 * through ApiClient2. onCreate inflates the layout, bindViews wires the fields and buttons, then
 * applyTypeLabels relabels them for the account type. The confirm button runs bindAccount directly
 * when mode is 1; otherwise loadAccount deletes the account in accountId and calls bindAccount
 * only if that delete succeeds. One loadingDialog spans the whole request chain, and dismiss asks
 * ApiClient2 to cancel both request tags before closing.
 */
package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 绑定提现账户弹窗
 * <p>
 * 支持三种类型的提现账户绑定：<br/>
 * - 支付宝（type=1）：账号 + 姓名<br/>
 * - 银行卡（type=3）：账户 + 姓名 + 户行<br/>
 * - USDT（type=2）：收款地址 + 收款渠道（默认 TRC20）
 * <p>
 * 两种模式：<br/>
 * - mode=1（首次绑定）：验证 → addCashAccount<br/>
 * - 其他（修改已绑定账户）：验证 → deleteCashAccount → addCashAccount
 */
public class BindAccountDialog extends Dialog implements View.OnClickListener {

    /** 绑定成功回调 */
    public interface OnBoundListener {
        /**
         * Called only after the server reports code 0 with a non-empty data array, just before the
         * dialog dismisses itself.
         */
        void onBound();
    }

    /** 支付宝类型 */
    private static final int TYPE_ALIPAY = 1;
    /** USDT 类型 */
    private static final int TYPE_USDT = 2;
    /** 银行卡类型 */
    private static final int TYPE_BANK = 3;

    /**
     * Chooses the labels in applyTypeLabels and whether the bank field is sent; a value other than
     * 1, 2 or 3 leaves the layout's own labels and only sets the confirm text.
     */
    private int type;
    /**
     * 1 means add only; any other value means delete the existing account, then add.
     */
    private int mode;
    /**
     * Null is stored as "", and the value is used only by the delete request in loadAccount.
     */
    private String accountId = "";
    private OnBoundListener listener;
    /**
     * Created in bindViews, so it exists only after onCreate has run.
     */
    private Dialog loadingDialog;

    // 视图控件
    private TextView tvBindTitle;
    private TextView tvAccountTitle;
    private EditText etAccount;
    private TextView tvNameTitle;
    private EditText etName;
    private LinearLayout llBank;
    private View viewDividerBank;
    private EditText etBank;
    private TextView tvBankTitle;
    private TextView tvConfirmAction;

    /**
     * The int passed to the Dialog super constructor is the theme resource for the window.
     */
    public BindAccountDialog(Context context, int accountType, int mode, String accountId) {
        super(context, StringIds5.stringId1);
        this.type = accountType;
        this.mode = mode;
        this.accountId = accountId != null ? accountId : "";
    }

    /**
     * init bindviews and controls
     */
    private void bindViews() {
        tvBindTitle = findViewById(IdRes.mx);
        tvAccountTitle = findViewById(IdRes.mf);
        etAccount = findViewById(IdRes.eg);
        tvNameTitle = findViewById(IdRes.mm);
        etName = findViewById(IdRes.ek);
        etBank = findViewById(IdRes.ei);
        llBank = findViewById(IdRes.hs);
        viewDividerBank = findViewById(IdRes.ie);
        tvBankTitle = findViewById(IdRes.mh);
        tvConfirmAction = findViewById(IdRes.Y);

        // 取消按钮
        findViewById(IdRes.U).setOnClickListener(this);
        // 确认按钮（mode 1=首次绑定，其他=修改）
        tvConfirmAction.setOnClickListener(this);

        // 初始化加载弹窗
        loadingDialog = DialogUtil.createLoadingDialog(getContext());
    }

    /**
     * apply by account type
     */
    private void applyTypeLabels() {
        // Each case sets both title and hint for the two shared fields, so one layout serves all
        // three account types.
        switch (type) {
            case TYPE_ALIPAY:
                tvBindTitle.setText(mode == 1 ? "绑定支付宝" : "修改支付宝");
                tvNameTitle.setText("姓名：");
                etName.setHint("请输入姓名");
                tvAccountTitle.setText("账号：");
                etAccount.setHint("请输入账号");
                llBank.setVisibility(View.GONE);
                viewDividerBank.setVisibility(View.GONE);
                break;

            case TYPE_BANK:
                tvBindTitle.setText(mode == 1 ? "绑定银行卡" : "修改银行卡");
                tvNameTitle.setText("姓名：");
                etName.setHint("请输入姓名");
                tvAccountTitle.setText("账户：");
                etAccount.setHint("请输入账户");
                llBank.setVisibility(View.VISIBLE);
                viewDividerBank.setVisibility(View.VISIBLE);
                // The bank label is looked up inside llBank, so a null result is tolerated instead
                // of failing.
                TextView tvBankLabel = llBank.findViewById(IdRes.mh);
                if (tvBankLabel != null) {
                    tvBankLabel.setText("户行：");
                }
                if (etBank != null) {
                    etBank.setHint("请输入银行");
                }
                break;

            case TYPE_USDT:
                tvBindTitle.setText(mode == 1 ? "绑定USDT" : "修改USDT");
                tvAccountTitle.setText("地址：");
                etAccount.setHint("请输入USDT收款地址");
                tvNameTitle.setText("渠道：");
                etName.setHint("请输入USDT收款渠道");
                // Prefilling the channel means the second field passes isInputValid for USDT
                // unless the user clears it.
                etName.setText("TRC20");
                llBank.setVisibility(View.GONE);
                viewDividerBank.setVisibility(View.GONE);
                break;
        }

        // 确认按钮文字
        tvConfirmAction.setText(mode == 1 ? "确认绑定" : "确认修改");
    }

    /**
     * validate account and name are not empty
     */
    private boolean isInputValid() {
        // Values are trimmed first, so input made only of spaces counts as empty; the bank field
        // is never checked here.
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请输入账户");
            return false;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入姓名");
            return false;
        }
        return true;
    }

    /**
     * modify flow: verify → delete old → add new
     */
    private void loadAccount() {
        // Validation runs before the delete, so invalid input never removes the existing account.
        if (!isInputValid()) {
            return;
        }
        loadingDialog.show();
        // The new account is added only after the old one is deleted with code 0; on any other
        // code the server message is shown and the spinner closed.
        ApiClient2.deleteAccount(accountId, new ApiCallback() {
            @Override
            public void onError() {
                super.onError();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String info, String[] data) {
                if (code == 0) {
                    // The loading dialog stays up here and is closed by bindAccount's onFinish.
                    bindAccount();
                } else {
                    ToastUtil.show(info);
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * bind new account: verify → add to server
     */
    private void bindAccount() {
        // Runs again because bindAccount is also the direct entry point for mode 1.
        if (!isInputValid()) {
            Logger3.debug("BindAccountBottomDialog", "verify() 验证失败");
            return;
        }
        Logger3.debug("BindAccountBottomDialog", "=== bindAccount 开始 ===");
        loadingDialog.show();

        String account = etAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        // Stays "" for Alipay and USDT, so only the bank type sends a bank name.
        String bank = "";
        if (type == TYPE_BANK && etBank != null) {
            bank = etBank.getText().toString().trim();
        }
        // Logs lengths instead of the values, keeping account details out of the log.
        Logger3.debug("BindAccountBottomDialog", "绑定提现账户: type=" + type
                + ", accountLen=" + account.length() + ", nameLen=" + name.length());

        ApiClient2.addAccount(account, name, bank, type, new ApiCallback() {
            @Override
            public void onError() {
                Logger3.debug("BindAccountBottomDialog", "=== onError 回调 ===");
                super.onError();
            }

            @Override
            public void onFinish() {
                Logger3.debug("BindAccountBottomDialog", "=== onFinish 回调 ===");
                super.onFinish();
                // Dismissing in onFinish closes the spinner whether the request succeeded or
                // failed.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String info, String[] data) {
                Logger3.debug("BindAccountBottomDialog", "=== onSuccess 回调 ===");
                Logger3.debug("BindAccountBottomDialog", "code=" + code + ", msg=" + info
                        + ", info.length=" + (data != null ? data.length : "null"));
                int count = data != null ? data.length : 0;
                Logger3.debug("BindAccountBottomDialog", "infoCount=" + count);
                // Code 0 alone is not enough: with a null or empty data array the server message
                // is shown and the dialog stays open.
                if (code == 0 && count > 0) {
                    ToastUtil.show("绑定成功");
                    if (listener != null) {
                        listener.onBound();
                    }
                    // Goes through the overridden dismiss, which also cancels any request still
                    // pending.
                    BindAccountDialog.this.dismiss();
                } else {
                    ToastUtil.show(info);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.ag);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);  // 居中显示
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width with height wrapping the content, centred by the gravity set above.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // Views must be bound before applyTypeLabels writes to them.
        bindViews();
        applyTypeLabels();
    }

    @Override
    public void dismiss() {
        // 取消进行中的添加/删除账户请求
        ApiClient2.cancelRequest("addCashAccount");
        ApiClient2.cancelRequest("deleteCashAccount");
        super.dismiss();
    }

    public void setListener(OnBoundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.U) {
            dismiss();
        } else if (v.getId() == IdRes.Y) {
            // The mode check picks the flow: 1 adds, any other value replaces.
            if (mode == 1) {
                // 首次绑定：验证 → 添加
                bindAccount();
            } else {
                // 修改已绑定账户：验证 → 删除原账户 → 添加新账户
                loadAccount();
            }
        }
    }
}
