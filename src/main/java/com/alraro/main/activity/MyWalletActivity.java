/*
 * Shows the user's balance and lets them withdraw an entered amount to a bound account of one of
 * three types. When the screen is created and each time it resumes, loadData fetches three things:
 * the balance, the account list and the minimum-withdrawal config. loadAccount then picks the
 * account for the selected type, and bindAccount writes accountId and the account text. The submit
 * button runs verifyWithdraw, which checks the input and asks PasswordVerifier for a password
 * before doWithdraw sends the request. The type tabs, the picker dialog and the account list
 * screen all change accountType or accountId, the shared state that every later request reads.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.main.bean.CashAccountBean;
import com.alraro.support.AmountValidator;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.BindAccountDialog;
import com.alraro.support.CoinChangeEvent;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.DialogUtil;
import com.alraro.support.DrawableRes;
import com.alraro.support.IdRes;
import com.alraro.support.InputUtil;
import com.alraro.support.LayoutRes;
import com.alraro.support.PasswordVerifier;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private NestedScrollView scrollView;
    private TextView balanceText;
    private EditText amountInput;
    private TextView accountText;
    private TextView submitButton;
    private Dialog loadingDialog;
    private LinearLayout typeTabOne;
    private LinearLayout typeTabTwo;
    private LinearLayout typeTabThree;
    private ImageView accountPickIcon;
    /**
     * Request code for the account list screen; onActivityResult acts only on results tagged with
     * it.
     */
    private static final int REQUEST_ACCOUNT = 1;
    /**
     * Selected account type, 1 to 3, one per tab. updateTabs and bindAccount read it, and
     * loadAccount only binds accounts whose type equals it.
     */
    private int accountType = 1;
    /**
     * Id of the bound account. Empty means none: verifyWithdraw then refuses to continue, and
     * showAccountPicker passes action 1 instead of 2.
     */
    private String accountId = "";
    /**
     * Balance string as last returned by the server, kept so the fill-all button can copy it into
     * the input; it stays "0" until the first balance reply.
     */
    private String balance = "0";
    /**
     * Set while a withdrawal request is in flight, so a second password callback cannot send
     * another; it is cleared in onFinish.
     */
    private boolean submitting = false;

    private void setMinCashHint(double amount) {
        if (amount <= 0 || amountInput == null) {
            return;
        }
        // Whole amounts drop the fraction: 10.0 becomes "10" through the long cast, while 10.5
        // stays "10.5". Zero or negative values, which getDoubleValue gives when cash_min is
        // missing, return early and leave the current hint.
        String display = amount == Math.floor(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
        amountInput.setHint("最低提现金额" + display + "元");
    }

    // Takes the minimum amount out of the server's error message and shows it as the input hint.
    private void parseMinCashHint(String message) {
        if (TextUtils.isEmpty(message) || amountInput == null) {
            return;
        }
        // Captures an integer or decimal amount inside the fixed phrase. For a message naming 50.5
        // the group is "50.5", and the hint is rebuilt from that text exactly as sent; a message
        // without the phrase leaves the hint as it was.
        Matcher matcher = Pattern.compile("最低提现额度为([0-9]+(?:\\.[0-9]+)?)元").matcher(message);
        if (matcher.find()) {
            amountInput.setHint("最低提现金额" + matcher.group(1) + "元");
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty amount, an amount AmountValidator
     * rejects, then no bound account. Only when all pass is the password asked for, and doWithdraw
     * receives the password PasswordVerifier hands back.
     */
    private void verifyWithdraw() {
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.show(getString(StringIds2.cash_amount_empty));
            return;
        }
        if (!AmountValidator.isValid(amount)) {
            ToastUtil.show("请输入正确的提现金额");
            return;
        }
        if (TextUtils.isEmpty(accountId)) {
            ToastUtil.show(getString(StringIds2.cash_account_empty));
            return;
        }
        PasswordVerifier.verify(this, this::doWithdraw);
    }

    private void doWithdraw(String password) {
        if (submitting) {
            return;
        }
        submitting = true;
        // The amount is read again here rather than passed in, so it is whatever the input holds
        // when the password step completes.
        String amountStr = amountInput.getText().toString().trim();
        loadingDialog.show();
        ApiClient2.doCash(amountStr, accountId, password, new ApiCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                submitting = false;
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String msg, String[] dataArray) {
                if (code == 0) {
                    ToastUtil.show(getString(StringIds2.operation_success));
                    // After a success the input is cleared, the balance and accounts are fetched
                    // again, and a CoinChangeEvent is posted on the default EventBus for its
                    // subscribers.
                    amountInput.setText("");
                    loadData();
                    EventBus.getDefault().post(new CoinChangeEvent(null, true));
                } else {
                    ToastUtil.show(msg);
                    // A rejected withdrawal may state the minimum amount; parseMinCashHint copies
                    // it into the hint when the message matches the phrase.
                    parseMinCashHint(msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_my_wallet;
    }

    @Override
    protected void initData() {
        initViews();
        bindClickListeners();
        loadData();
        // Only doWithdraw shows this dialog, and it needs user input, so creating the dialog after
        // the first loadData call is early enough.
        loadingDialog = DialogUtil.loadingDialog(this);
    }

    private void initViews() {
        scrollView = (NestedScrollView) findViewById(IdRes.scroll_view);
        balanceText = (TextView) findViewById(IdRes.balance_text);
        amountInput = (EditText) findViewById(IdRes.amount_input);
        accountText = (TextView) findViewById(IdRes.account_text);
        submitButton = (TextView) findViewById(IdRes.btn_submit);
        typeTabOne = (LinearLayout) findViewById(IdRes.type_tab_one);
        typeTabTwo = (LinearLayout) findViewById(IdRes.type_tab_two);
        typeTabThree = (LinearLayout) findViewById(IdRes.type_tab_three);
        accountPickIcon = (ImageView) findViewById(IdRes.account_pick_icon);
        // Styles the tabs for the default type 1 before any click; the amount filter then limits
        // what the input accepts.
        updateTabs();
        InputUtil.applyAmountFilter(amountInput);
    }

    private void bindClickListeners() {
        findViewById(IdRes.btn_back).setOnClickListener(view -> onBackClick(view));
        findViewById(IdRes.btn_scroll_submit).setOnClickListener(view -> onScrollClick(view));
        findViewById(IdRes.btn_cash_record).setOnClickListener(view -> onRecordClick(view));
        findViewById(IdRes.btn_withdrawal_ways).setOnClickListener(view -> onWaysClick(view));
        findViewById(IdRes.btn_cash_accounts).setOnClickListener(view -> onAccountsClick(view));
        typeTabOne.setOnClickListener(view -> onTypeOneClick(view));
        typeTabTwo.setOnClickListener(view -> onTypeTwoClick(view));
        typeTabThree.setOnClickListener(view -> onTypeThreeClick(view));
        findViewById(IdRes.btn_fill_all).setOnClickListener(view -> onFillBalanceClick(view));
        findViewById(IdRes.account_text).setOnClickListener(view -> onAccountClick(view));
        accountPickIcon.setOnClickListener(view -> onAccountIconClick(view));
        submitButton.setOnClickListener(view -> onSubmitClick(view));
    }

    @Override
    public void onClick(View view) {
    }

    private void reloadAccount() {
        loadAccount();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void scrollToSubmit() {
        scrollView.smoothScrollTo(0, submitButton.getTop());
    }

    private void onSubmitClick(View view) {
        verifyWithdraw();
    }

    private void onScrollClick(View view) {
        // Posting waits for the view queue, so the scroll reads the submit button's top after
        // pending layout.
        scrollView.post(() -> scrollToSubmit());
    }

    private void onRecordClick(View view) {
        CashRecordActivity.launch(activity);
    }

    private void onWaysClick(View view) {
        startActivity(new Intent(activity, WithdrawalActivity.class));
    }

    /** The account list, the account in use marked; the account tapped there is the one withdrawn to. */
    private void onAccountsClick(View view) {
        // Passes the current account id so the list can mark it; the chosen account comes back in
        // onActivityResult under REQUEST_ACCOUNT.
        startActivityForResult(new Intent(activity, CashActivity.class).putExtra("cashAccountID", accountId), REQUEST_ACCOUNT);
    }

    /** The account CashActivity.onAccountSelected hands back: its type's tab, its number, its id. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the type and account unchanged.
        if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK && data != null) {
            // The type arrives as a string extra and is parsed to an int before the tabs are
            // restyled. loadAccount is not called here; the onResume that follows runs it, and the
            // returned account keeps its id there because its type now matches accountType.
            accountType = Integer.parseInt(data.getStringExtra("cashAccountType"));
            updateTabs();
            accountId = data.getStringExtra("cashAccountID");
            accountText.setText(data.getStringExtra("cashAccount"));
        }
    }

    private void onTypeOneClick(View view) {
        accountType = 1;
        updateTabs();
        loadAccount();
    }

    private void onTypeTwoClick(View view) {
        accountType = 2;
        updateTabs();
        loadAccount();
    }

    private void onTypeThreeClick(View view) {
        accountType = 3;
        updateTabs();
        loadAccount();
    }

    private void onFillBalanceClick(View view) {
        // Copies the last fetched balance string as it is; before the first reply this is "0".
        amountInput.setText(balance);
    }

    private void onAccountClick(View view) {
        showAccountPicker();
    }

    private void onAccountIconClick(View view) {
        showAccountPicker();
    }

    private void showAccountPicker() {
        // Passes action 1 when no account is bound and 2 when one is, together with the current
        // type and id; the dialog's listener calls reloadAccount.
        int accountAction = TextUtils.isEmpty(accountId) ? 1 : 2;
        BindAccountDialog dialog = new BindAccountDialog(this, accountType, accountAction, accountId);
        dialog.setListener(() -> reloadAccount());
        dialog.show();
    }

    private void updateTabs() {
        // Each tab gets the selected background and text colour when its number equals
        // accountType, and the normal ones otherwise; child 1 of each tab must be a TextView for
        // the cast.
        typeTabOne.setBackgroundResource(accountType == 1 ? DrawableRes.tab_bg_selected : DrawableRes.tab_bg_normal);
        ((TextView) typeTabOne.getChildAt(1)).setTextColor(accountType == 1 ? -8497214 : -6710887);
        typeTabTwo.setBackgroundResource(accountType == 2 ? DrawableRes.tab_bg_selected : DrawableRes.tab_bg_normal);
        ((TextView) typeTabTwo.getChildAt(1)).setTextColor(accountType == 2 ? -8497214 : -6710887);
        typeTabThree.setBackgroundResource(accountType == 3 ? DrawableRes.tab_bg_selected : DrawableRes.tab_bg_normal);
        ((TextView) typeTabThree.getChildAt(1)).setTextColor(accountType == 3 ? -8497214 : -6710887);
    }

    private void loadData() {
        CommonHttpApi.getBalance(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] dataArray) {
                // Only a success code with at least one element updates the balance; the first
                // element is used both for display and for fill-all.
                if (code == 0 && dataArray.length > 0) {
                    balance = dataArray[0];
                    String text = String.format(getString(StringIds2.balance_format), balance);
                    balanceText.setText(text);
                }
            }
        });
        // The account list and the config are requested right after the balance call without
        // waiting for it, so the three replies can arrive in any order.
        loadAccount();
        ApiClient2.getCashConfig(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] dataArray) {
                if (code == 0 && dataArray != null && dataArray.length > 0) {
                    // A config element that is not a JSON object throws inside the try and is
                    // swallowed, leaving the hint unchanged.
                    try {
                        JSONObject json = JSON.parseObject(dataArray[0]);
                        setMinCashHint(json.getDoubleValue("cash_min"));
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    private void loadAccount() {
        ApiClient2.getUserAccountList(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] dataArray) {
                List<CashAccountBean> accounts;
                CashAccountBean target;
                // A success reply with no accounts clears the binding and shows the hint for the
                // current type.
                if (code == 0 && dataArray.length == 0) {
                    bindAccount(null);
                    return;
                }
                // Arrays.toString joins the elements as "[a, b]", which parses as a JSON array
                // when each element is a JSON object.
                accounts = JSON.parseArray(Arrays.toString(dataArray), CashAccountBean.class);
                target = null;
                // The account in use stays while it is of the selected type (one picked in the
                // account list); otherwise the first account of that type is used.
                for (CashAccountBean account : accounts) {
                    if (account.getType() != accountType) {
                        continue;
                    }
                    // Example: accounts of types 2, 1 and 1 with ids a, b and c, accountType 1 and
                    // accountId "c". Here b is taken first and c then replaces it by id. With
                    // accountId "x" the target stays b, and with no type-1 account it stays null.
                    if (target == null || account.getId().equals(accountId)) {
                        target = account;
                    }
                }
                bindAccount(target);
            }
        });
    }

    private void bindAccount(CashAccountBean account) {
        if (account == null) {
            accountId = "";
            // A type outside 1 to 3 clears the text but keeps whatever hint was set before.
            switch (accountType) {
                case 1:
                    accountText.setHint(StringIds2.account_hint_type_one);
                    break;
                case 2:
                    accountText.setHint(StringIds2.account_hint_type_two);
                    break;
                case 3:
                    accountText.setHint(StringIds2.account_hint_type_three);
                    break;
            }
            accountText.setText("");
        } else {
            // Both branches set accountId, which verifyWithdraw, showAccountPicker and the account
            // list screen read.
            accountId = account.getId();
            accountText.setText(account.getAccount());
        }
    }

    /**
     * Needs no extras, since the type starts at 1 and all data is fetched once the screen opens.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so the balance and accounts refresh
        // after visits to the record or account screens.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancels by tag the balance, account list, withdrawal and pay-password requests that may
        // still be pending when the screen closes.
        EventBus.getDefault().unregister(this);
        CommonHttpApi.cancelRequest("getBalance");
        ApiClient2.cancel("GetUserAccountList");
        ApiClient2.cancel("getProfit");
        ApiClient2.cancel("doCash");
        ApiClient2.cancel("getPayPasswordStatus");
        ApiClient2.cancel("verifyPayPassword");
        ApiClient2.cancel("setPayPassword");
        super.onDestroy();
    }
}
