/*
 * Lets the user edit their nickname and send it to the server. initData fills the input from the
 * "nickname" intent extra and adds a text watcher that shows the clear button only while there is
 * text. The clear and save buttons both go through onClick. submitNickname checks the trimmed text
 * and posts it as a JSON body. On a zero code with a non-empty info array, it updates the cached
 * session user, returns the nickname in the result intent and closes the screen.
 */
package com.alraro.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
 * 编辑昵称
 */

public class EditNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initData; read when saving and emptied by the clear button.
     */
    private EditText nicknameInput;
    /**
     * The text watcher is registered before this field is assigned in initData, so the watcher
     * checks it for null before use.
     */
    private View clearButton;

    @Override
    protected int getLayoutId() {
        return LayoutRes.EDIT_NAME;
    }

    @Override
    public void onClick(View v) {
        //重复点击判断
        if (!isAllowed()) {
            return;
        }
        // Both buttons share this listener, so the view id picks the action; any other id does
        // nothing.
        int viewId = v.getId();
        if (viewId == IdRes.clearButton) {
            clearInput();
        } else if (viewId == IdRes.saveButton) {
            submitNickname();
        }
    }


    private void clearInput() {
        if (nicknameInput != null) {
            // Setting null empties the field, and the text watcher then hides the clear button.
            nicknameInput.setText(null);
        }
    }


    /**
     * 设置昵称
     */
    private void submitNickname() {
        // Trimming first means input made only of spaces counts as empty.
        final String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast(StringIds.nicknameEmpty);
            return;
        }
        // The limit counts chars of the trimmed text: "abcdefghi" (9) is rejected, while eight
        // chars pass.
        if (nickname.length() > 8) {
            ToastUtil.showToast(StringIds.tooLong);
            return;
        }
        JSONObject params = new JSONObject();
        params.put("user_nicename", nickname);
        String json = params.toString();
        ApiClient2.postProfile(json, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A zero code with an empty info array does nothing: no toast, and the screen
                // stays open.
                if (code == 0) {
                    if (info.length > 0) {
                        // The first info entry is parsed as JSON, and its "msg" field is shown.
                        String result = JSON.parseObject(info[0]).getString("msg");
                        ToastUtil.showToast(result);
                        UserBean bean = UserSession.getInstance().getUser();
                        if (bean != null) {
                            bean.setUserNiceName(nickname);
                        }
                        // The launching intent is reused, so the new nickname comes back under the
                        // same "nickname" key the screen read on start.
                        Intent intent = getIntent();
                        intent.putExtra("nickname", nickname);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // A non-zero code shows the server message and leaves the screen open for
                    // another try.
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds.editNameTitle));
        nicknameInput = (EditText) findViewById(IdRes.inputField);
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Visibility is set only when it differs; INVISIBLE is used when hiding, so the
                // button keeps its space in the layout.
                if (clearButton != null) {
                    if (TextUtils.isEmpty(s)) {
                        if (clearButton.getVisibility() == View.VISIBLE) {
                            clearButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (clearButton.getVisibility() != View.VISIBLE) {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        clearButton = findViewById(IdRes.clearButton);
        clearButton.setOnClickListener(this);
        findViewById(IdRes.saveButton).setOnClickListener(this);
        // Prefills the passed nickname and puts the cursor at its end. With no extra, the field
        // stays empty.
        String nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            nicknameInput.setText(nickname);
            nicknameInput.setSelection(nickname.length());
        }
    }

    @Override
    protected void onDestroy() {
        // Tagged requests are cancelled before super.onDestroy runs.
        ApiClient2.cancelByTag("updateFields");
        super.onDestroy();
    }
}
