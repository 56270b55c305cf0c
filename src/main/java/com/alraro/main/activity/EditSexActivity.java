/*
 * Lets the user pick a sex with two radio buttons and saves the choice at once. initData reads the
 * current value from the "sex" extra, using 1 when it is absent, and checks the female button for
 * 2. A tap calls updateSex with 1 or 2. When the value changes and the server answers with a zero
 * code and info, the screen updates the session user, returns the new value in the result intent
 * and finishes.
 */
package com.alraro.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.IdRes;
import com.alraro.support.LayoutRes;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds;
import com.alraro.support.ToastUtil;
import com.alraro.support.UserSession;

/**
 * 编辑性别
 */

public class EditSexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The radio buttons also act as click targets; this activity's listener, not a group callback,
     * starts the save.
     */
    private RadioButton maleButton;
    private RadioButton femaleButton;
    /**
     * Last value the server accepted, or the starting value from the intent.
     */
    private int sex;

    @Override
    protected int getLayoutId() {
        return LayoutRes.EDIT_SEX;
    }

    @Override
    public void onClick(View v) {
        //重复点击判断
        if (!isAllowed()) {
            return;
        }
        // maleRadio maps to 1 and femaleRadio to 2.
        int viewId = v.getId();
        if (viewId == IdRes.maleRadio) {
            updateSex(1);
        } else if (viewId == IdRes.femaleRadio) {
            updateSex(2);
        }
    }


    /**
     * Choosing the value already held sends nothing. sex is set only after the server accepts the
     * change, so later taps compare against the last saved value.
     */
    private void updateSex(final int s) {
        if (sex == s) {
            // 没有变化
            return;
        }
        // The JSON is built by hand. s is an int, so the body is, e.g., {"sex":"2"}.
        String json = "{\"sex\":\"" + s + "\"}";
        // A non-zero code or empty info is not handled: sex keeps its old value and the screen
        // stays open.
        ApiClient2.postProfile(json, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    sex = s;
                    String result = JSON.parseObject(info[0]).getString("msg");
                    ToastUtil.showToast(result);
                    // Sets the button for the saved value, so the radios match what the server
                    // accepted.
                    if (sex == 1) {
                        maleButton.setChecked(true);
                    } else {
                        femaleButton.setChecked(true);
                    }
                    UserBean bean = UserSession.getInstance().getUser();
                    if (bean != null) {
                        bean.setSex(sex);
                    }
                    Intent intent = getIntent();
                    // Returned under the same "sex" key the screen read in initData.
                    intent.putExtra("sex", sex);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds.editSexTitle));
        maleButton = (RadioButton) findViewById(IdRes.maleRadio);
        femaleButton = (RadioButton) findViewById(IdRes.femaleRadio);
        maleButton.setOnClickListener(this);
        femaleButton.setOnClickListener(this);
        // Any value other than 2 leaves the female button unchecked; the male button is not set
        // here.
        sex = getIntent().getIntExtra("sex", 1);
        if (sex == 2) {
            femaleButton.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Tagged requests are cancelled before super.onDestroy runs.
        ApiClient2.cancelByTag("updateFields");
        super.onDestroy();
    }
}
