/*
 * Withdrawal screen: it reads an account type (1, 2 or 3) from the launching intent and shows the
 * matching icon and label. It fetches the balance once in initData and the bound account list on
 * every onResume, then submits a cash-out request after a password prompt. The accountId field
 * links these flows: loadAccountList fills it from the matching server account, bindAccount passes
 * it to the binding screens, and onSubmitClick will not proceed while it is empty. The submitting
 * flag and the loading dialog guard the one pending cash-out call, and onDestroy cancels the
 * requests by tag.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.main.bean.CashAccountBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.AmountValidator;
import com.alraro.support.ApiClient2;
import com.alraro.support.DialogUtil;
import com.alraro.support.DrawableIds4;
import com.alraro.support.DrawableRes;
import com.alraro.support.IdRes;
import com.alraro.support.InputUtil;
import com.alraro.support.LayoutRes;
import com.alraro.support.PasswordVerifier;
import com.alraro.support.StringIds2;
import com.alraro.support.ToastUtil;

import java.util.Arrays;
import java.util.Iterator;

public class WithdrawalMoneyActivity extends BaseActivity  implements View.OnClickListener
{
    /**
     * Account kind, 1, 2 or 3, read from the "TYPE" extra with 1 as the default; it picks the
     * icon, the strings and which server account counts as a match.
     */
    private int type;
    private EditText amountEdit;
    /**
     * Id of the bound account of this type. It is empty until loadAccountList finds one, and it is
     * sent to doCash and to the binding screens.
     */
    private String accountId = "";
    /**
     * True while a doCash call is pending and cleared in its onFinish, so repeated taps are
     * ignored until the response arrives.
     */
    private boolean submitting;
    private Dialog loadingDialog;
    private View loadingView;
    private ImageView iconView;
    private TextView votesText,votesTotalText,submitButton,accountTypeText,tipsText,accountInfoText, bindButton;
    /**
     * Starts the screen for the given account kind; initData reads pType back under the same
     * "TYPE" key.
     */
    public static void launch(Context paramContext, int pType)
    {
        Intent localIntent = new Intent(paramContext, WithdrawalMoneyActivity.class);
        localIntent.putExtra("TYPE", pType);
        paramContext.startActivity(localIntent);
    }

    /**
     * Opens the binding screen chosen by the field type. pType only forwards the bind (1) or
     * change (2) choice that onClick makes, and any other type opens nothing.
     */
    private void bindAccount(int pType)
    {
        switch (type)
        {
            case 1:
                BindAliAccountActivity.start(this, pType, accountId);
                return;
            case 2:
                BindWXAccountActivity.start(this, pType, accountId);
                return;
            case 3:
                BindBlankAccountActivity.start(this, pType, accountId);
                return;
        }
    }

    /**
     * Shows the balance only for code 0 with at least one entry, parsing the first entry as JSON.
     * An empty votestotal becomes "0" before it fills the total format string.
     */
    private void loadBalance()
    {
        ApiClient2.getProfit(new ApiCallback()
        {
            public void onSuccess(int code, String msg, String[] info)
            {
                if ((code == 0) && (info.length > 0))
                {
                    JSONObject json = JSON.parseObject(info[0]);
                    String votes = json.getString("votes");
                    String votestotal = json.getString("votestotal");
                    if (TextUtils.isEmpty(votestotal))
                    {
                        votestotal = "0";
                    }
                    votesText.setText(votes);
                    votesTotalText.setText(getString(StringIds2.votesTotalFormat, votestotal));
                    tipsText.setText(json.getString("tips"));
                }
            }
        });
    }

    /**
     * Shows the first bound account whose type equals this screen's type. With no match it shows
     * the not-bound text and leaves accountId and the button label unchanged.
     */
    private void loadAccountList()
    {
        ApiClient2.getUserAccountList(new ApiCallback()
        {
            public void onSuccess(int code, String msg, String[] info)
            {
                CashAccountBean res = null;
                // res stays null unless the response has code 0 and entries, so a failed or empty
                // response falls through to the not-bound text below.
                if ((code == 0) && (info.length != 0))
                {
                    // Find the account matching the current withdrawal type
                    Iterator<CashAccountBean> it = JSON.parseArray(Arrays.toString(info), CashAccountBean.class).iterator();
                    // Arrays.toString joins the entries as "[a, b]", so two JSON object strings
                    // become one JSON array text for parseArray. The loop stops at the first bean
                    // of matching type, or sets bean to null once the iterator runs out.
                    CashAccountBean bean;
                    do
                    {
                        if (!it.hasNext())
                        {
                            bean = null;
                            break;
                        }
                        bean = it.next();
                    } while (bean.getType() != type);
                    res = bean;
                }
                // The branches differ only in their strings. A found account also switches the
                // button to the change label, which onClick later reads to choose between bind and
                // change.
                switch (type)
                {
                    case 1:
                        if (res == null)
                        {
                            accountInfoText.setText(getString(StringIds2.alipayNotBound));
                            return;
                        }
                        accountInfoText.setText(getString(StringIds2.alipayAccountFormat, res.getAccount()));
                        bindButton.setText(StringIds2.changeAccount);
                        accountId = res.getId();
                        break;
                    case 2:
                        if (res == null)
                        {
                            accountInfoText.setText(getString(StringIds2.usdtNotBound));
                            return;
                        }
                        accountInfoText.setText(getString(StringIds2.usdtAccountFormat, res.getAccount()));
                        bindButton.setText(StringIds2.changeAccount);
                        accountId = res.getId();
                        break;
                    case 3:
                        if (res == null)
                        {
                            accountInfoText.setText(getString(StringIds2.bankNotBound));
                            return;
                        }
                        accountInfoText.setText(getString(StringIds2.bankAccountFormat, res.getAccount()));
                        bindButton.setText(StringIds2.changeAccount);
                        accountId = res.getId();
                        break;
                    default:
                        return;
                }
            }

            // Runs after success and after failure, hiding the inline loading view in both cases.
            @Override
            public void onFinish() {
                super.onFinish();
                loadingView.setVisibility(View.GONE);
            }

        });
    }

    private void bindClickListeners()
    {
        findViewById(IdRes.back).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        findViewById(IdRes.withdrawAll).setOnClickListener(this);
    }

    /**
     * Must run after type is set, because the switch picks the icon and label by type; any other
     * type leaves the layout defaults.
     */
    private void initViews()
    {
        iconView = (ImageView)findViewById(IdRes.accountIcon);
        amountEdit = (EditText)findViewById(IdRes.amountInput);
        InputUtil.initAmountInput(amountEdit);
        votesText = (TextView)findViewById(IdRes.votes);
        votesTotalText = (TextView)findViewById(IdRes.votesTotal);
        submitButton = (TextView)findViewById(IdRes.submit);
        accountTypeText = (TextView)findViewById(IdRes.accountType);
        tipsText = (TextView)findViewById(IdRes.tips);
        accountInfoText = (TextView)findViewById(IdRes.accountInfo);
        bindButton = (TextView)findViewById(IdRes.bindAccount);
        switch (type)
        {
            case 1:
                iconView.setImageDrawable(getDrawable(DrawableRes.iconAlipay));
                accountTypeText.setText(getString(StringIds2.alipay));
                break;
            case 2:
                iconView.setImageResource(DrawableIds4.iconUsdt);
                accountTypeText.setText("USDT");
                break;
            case 3:
                iconView.setImageDrawable(getDrawable(DrawableRes.iconBank));
                accountTypeText.setText(StringIds2.bankCard);
                break;
        }
    }

    @Override
    protected int getLayoutId()
    {
        return LayoutRes.activityWithdrawalMoney;
    }

    @Override
    protected void initData()
    {
        setTitle(getString(StringIds2.withdrawTitle));
        // Read before initViews, which branches on it.
        type = getIntent().getIntExtra("TYPE", 1);
        initViews();
        bindClickListeners();
        loadBalance();
        loadingDialog = DialogUtil.loadingDialog(this);
        loadingView = findViewById(IdRes.loading);
    }

    @Override
    public void onClick(View paramView)
    {
        int pViewId = paramView.getId();
        if (pViewId == IdRes.back)
        {
            finish();
        } else if (pViewId == IdRes.withdrawAll)
        {
            // Copies the balance text exactly as the server sent it, so "withdraw all" submits
            // that string.
            amountEdit.setText(votesText.getText());
        } else if (pViewId == IdRes.submit)
        {
            onSubmitClick();
        } else if (pViewId == IdRes.bindAccount)
        {
            // The label shows the state: the bind-now label means no account yet, which gives
            // bindAccount(1). Any other label, such as the change label set by loadAccountList,
            // gives bindAccount(2).
            if (TextUtils.equals(bindButton.getText(), getString(StringIds2.bindNow)))
            {
                bindAccount(1);
            } else
            {
                bindAccount(2);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cancels by tag each request this screen may start, including the password requests,
        // before the base teardown.
        ApiClient2.cancel("GetUserAccountList");
        ApiClient2.cancel("getProfit");
        ApiClient2.cancel("doCash");
        ApiClient2.cancel("getPayPasswordStatus");
        ApiClient2.cancel("verifyPayPassword");
        ApiClient2.cancel("setPayPassword");
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloaded on every resume, so an account bound or changed in a binding screen shows once
        // the user comes back.
        loadAccountList();
    }

    /**
     * Checks in order that the amount is not empty, that AmountValidator accepts it, and that an
     * account is bound. Only then does it ask PasswordVerifier for the password and submit.
     * Example: a valid "12.5" with an empty accountId stops at the bind-first toast.
     */
    private void onSubmitClick()
    {
        // Trimmed, so input of only spaces counts as empty.
        String amount = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amount))
        {
            ToastUtil.show(getString(StringIds2.enterAmount));
        } else if (!AmountValidator.isValid(amount))
        {
            ToastUtil.show("请输入正确的提现金额");
        } else if (TextUtils.isEmpty(accountId))
        {
            ToastUtil.show(getString(StringIds2.bindAccountFirst));
        } else
        {
            PasswordVerifier.verify(this, new PasswordVerifier.Listener()
            {
                public void onSuccess(String pwd)
                {
                    submitWithdrawal(amount, pwd);
                }
            });
        }
    }

    private void submitWithdrawal(String amount, String password)
    {
        // Drops a second call while one is still pending.
        if (submitting)
        {
            return;
        }
        submitting = true;
        loadingDialog.show();
        // onFinish resets the flag and closes the dialog. onSuccess shows the success string for
        // code 0 and otherwise shows the server's message.
        ApiClient2.doCash(amount, accountId, password, new ApiCallback()
        {
            public void onFinish()
            {
                super.onFinish();
                submitting = false;
                loadingDialog.dismiss();
            }

            public void onSuccess(int code, String msg, String[] paramArrayOfString)
            {
                if (code == 0)
                {
                    ToastUtil.show(getString(StringIds2.withdrawSuccess));
                } else
                {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
