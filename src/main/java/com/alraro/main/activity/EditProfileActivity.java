/*
 * Edits the avatar, nickname, signature, location, birthday and sex on one screen. initData binds
 * the views, then fills them from the session user or, when none is held, from a server fetch.
 * Clicks reach editProfileClick, which opens the avatar chooser or the date picker, or saves. A
 * picked avatar is shown at once and uploaded, and the returned info is sent in a second request;
 * when that succeeds, the session user is updated and a UserUpdatedEvent is posted. The sex field
 * is shared by bindUser, the switch listener and saveProfile.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.AppLogger;
import com.alraro.support.CacheManager;
import com.alraro.support.CameraHelper;
import com.alraro.support.DialogUtil;
import com.alraro.support.EventHub;
import com.alraro.support.FileCallback;
import com.alraro.support.HttpCall;
import com.alraro.support.HttpCallback;
import com.alraro.support.IdRes;
import com.alraro.support.ImageLoader;
import com.alraro.support.LayoutRes;
import com.alraro.support.ResourceUtil;
import com.alraro.support.ResponseWrapper;
import com.alraro.support.ResultCallback;
import com.alraro.support.StringIds;
import com.alraro.support.ToastUtil;
import com.alraro.support.UserSession;
import com.alraro.support.UserUpdatedEvent;

import java.io.File;
import java.io.IOException;

/**
 * 编辑资料页面
 */

public class EditProfileActivity extends BaseActivity {

    /**
     * Session user, or the one fetched in initData; while it is null, the birthday picker does
     * nothing.
     */
    private UserBean user;
    /**
     * 1 or 2, set by bindUser and the switch listener (checked gives 2); sent as a string by
     * saveProfile.
     */
    private int sex;
    /**
     * Created once in initData; shown by saveProfile and dismissed in the request's onFinish.
     */
    private Dialog loadingDialog;
    /**
     * Kept so onDestroy can cancel an upload still in flight.
     */
    private HttpCall uploadCall;
    /**
     * Values read by the last save, kept in fields so the callback can copy them to the user.
     */
    private String pendingNickname;
    private String pendingSignature;
    private ImageView avatarView;
    private EditText nicknameInput;
    private EditText signatureInput;
    private EditText locationInput;
    private TextView birthdayView;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private SwitchCompat sexSwitch;

    /**
     * Receives the file from the camera or gallery; a null file does nothing. The image is shown
     * locally before the upload starts, so the view changes even if the upload later fails.
     */
    private FileCallback avatarCallback = new FileCallback() {
        @Override
        public void onFile(File file) {
            if (file != null) {
                ImageLoader.loadFile(activity, file, avatarView);
                try {
                    // Upload is the first stage: the response body's "data" object carries code,
                    // msg and info. Only a zero code leads to the second stage, submitAvatarInfo
                    // with the info string.
                    uploadCall = ApiClient2.uploadAvatar( file, new HttpCallback() {
                        @Override
                        public void onFailure(HttpCall call, IOException e) {
                            ToastUtil.showToast(getString(StringIds.requestFailed));
                        }

                        @Override
                        public void onResponse(HttpCall call, ResponseWrapper response) {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(response.body().string());
                                JSONObject result = obj.getJSONObject("data");
                                int errorCode = result.getIntValue("code");
                                String errorInfo = result.getString("msg");
                                if (errorCode == 0) {
                                    // 成功，修改头像信息
                                    String data = result.getString("info");
                                    ApiClient2.submitAvatarInfo( data, new ApiCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {
                                            if (code == 0) {
                                                // A non-zero code or empty info gives no toast and
                                                // leaves the user unchanged.
                                                if (info.length > 0) {
                                                    ToastUtil.showToast(StringIds.avatarUpdated);
                                                    UserBean bean = UserSession.getInstance().getUser();
                                                    if (bean != null) {
                                                        JSONObject obj = JSON.parseObject(info[0]);
                                                        bean.setAvatar(obj.getString("avatar"));
                                                        // When no "avatar_thumb" is returned, the full
                                                        // avatar URL is stored as the thumbnail too.
                                                        bean.setAvatarThumb(obj.getString("avatar_thumb") != null ? obj.getString("avatar_thumb") : obj.getString("avatar"));
                                                        ImageLoader.loadStableUrl(EditProfileActivity.this, obj.getString("avatar"), avatarView);
                                                    }
                                                    // Posted whenever info is non-empty, even if no
                                                    // session user was held.
                                                    EventHub.getInstance().post(new UserUpdatedEvent());
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtil.showToast(errorInfo);
                                }
                            } else {
                                ToastUtil.showToast(getString(StringIds.requestFailed));
                            }
                        }
                    });
                } catch (Throwable e) {
                    // This logs exceptions thrown while starting the upload and tells the user
                    // the request failed.
                    AppLogger.error("EditProfileActivity", "uploadAvatar error: " + e.getMessage());
                    ToastUtil.showToast(getString(StringIds.requestFailed));
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };

    private void showAvatarPicker() {
        DialogUtil.showChoiceDialog(activity,
                new Integer[]{StringIds.takePhotoOption, StringIds.pickGalleryOption},
                new DialogUtil.ChoiceListener() {
                    @Override
                    public void onChoice(String value, int pos) {
                        if (pos == StringIds.pickGalleryOption) {
                            CameraHelper.pickFromGallery(EditProfileActivity.this, avatarCallback);
                        } else {
                            CameraHelper.takePhoto(EditProfileActivity.this, avatarCallback);
                        }
                    }
                });
    }

    /**
     * Needs a loaded user. The picked date only changes the label text, and saveProfile reads it
     * back from there.
     */
    private void showBirthdayPicker() {
        if (user == null) {
            return;
        }

        DialogUtil.showDatePicker(activity, new DialogUtil.TextCallback() {
            @Override
            public void onText(String text) {
                birthdayView.setText(text);
            }
        });

    }

    private void saveProfile() {
        // Nickname and signature go into fields, not locals, because the async callback copies
        // them to the user.
        pendingNickname = nicknameInput.getText().toString().trim();
        // 提交所有资料
        JSONObject jsonObj = new JSONObject();
        // Empty nickname, signature and location are left out of the body rather than sent as
        // empty strings.
        if (!TextUtils.isEmpty(pendingNickname)) {
            jsonObj.put("user_nicename", pendingNickname);
        }
        pendingSignature = signatureInput.getText().toString().trim();
        if (!TextUtils.isEmpty(pendingSignature)) {
            jsonObj.put("signature", pendingSignature);
        }
        String location = locationInput.getText().toString().trim();
        if (!TextUtils.isEmpty(location)) {
            jsonObj.put("location", location);
        }
        String birthday = birthdayView.getText().toString().trim();
        // The birthday is sent only when the label differs from the default text, so a birthday
        // never picked is left out.
        if (!TextUtils.equals(birthday, getString(StringIds.defaultBirthday))) {
            jsonObj.put("birthday", birthday);
        }
        // Sex is always sent, whether or not it changed.
        jsonObj.put("sex", String.valueOf(sex));
        loadingDialog.show();
        ApiClient2.postProfile(jsonObj.toString(), new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only nickname, signature and sex are copied to the user here; location and
                // birthday go to the server only.
                if (code == 0 && info.length > 0) {
                    if (user != null) {
                        user.setUserNiceName(pendingNickname);
                        user.setSignature(pendingSignature);
                        user.setSex(sex);
                    }
                    // 发送刷新主页信号
                    EventHub.getInstance().post(new UserUpdatedEvent());
                }
            }

            @Override
            public void onFinish() {
                // super.onFinish() runs first, then the dialog shown by saveProfile is dismissed.
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Fills the views from a user. The switch is checked for any sex other than 1, and only the
     * matching icon is made visible; for example, sex 2 gives a checked switch and the female icon
     * shown.
     */
    private void bindUser(UserBean bean) {
        ImageLoader.displayAvatar(activity, bean.getAvatar(), avatarView);
        nicknameInput.setText(bean.getUserNiceName());
        signatureInput.setText(bean.getSignature());
        sex = bean.getSex();
        sexSwitch.setChecked(sex != 1);
        if (sex == 1) {
            maleIcon.setVisibility(View.VISIBLE);
        } else {
            femaleIcon.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadStableUrl(this, bean.getAvatar(), avatarView);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.EDIT_PROFILE;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds.editProfileTitle));
        avatarView = (ImageView) findViewById(IdRes.avatarImage);
        nicknameInput = (EditText) findViewById(IdRes.nicknameInput);
        locationInput = (EditText) findViewById(IdRes.locationInput);
        signatureInput = (EditText) findViewById(IdRes.signatureInput);
        sexSwitch = (SwitchCompat) findViewById(IdRes.sexSwitch);
        birthdayView = (TextView) findViewById(IdRes.birthdayText);
        femaleIcon = (ImageView) findViewById(IdRes.femaleIcon);
        maleIcon = (ImageView) findViewById(IdRes.maleIcon);
        // Session user first; if there is none, the fetch callback sets both user and the views
        // later.
        user = UserSession.getInstance().getUser();
        loadingDialog = DialogUtil.createLoadingDialog(this);
        if (user != null) {
            bindUser(user);
        } else {
            ApiClient2.fetchCurrentUser(new ResultCallback<UserBean>() {
                @Override
                public void callback(UserBean bean) {
                    user = bean;
                    bindUser(bean);
                }
            });
        }
        // Registered after the synchronous bindUser call, so filling from the session user does
        // not trigger it. A bindUser from the later fetch can trigger it, which then resets sex
        // and the icons.
        sexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sex = 2;
                    femaleIcon.setVisibility(View.VISIBLE);
                    maleIcon.setVisibility(View.GONE);
                } else {
                    sex = 1;
                    maleIcon.setVisibility(View.VISIBLE);
                    femaleIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    public void editProfileClick(View v) {
        //重复点击判断
        if (!isAllowed()) {
            return;
        }
        // Views other than these three ids are ignored.
        int viewId = v.getId();
        if (viewId == IdRes.avatarRow) {
            showAvatarPicker();
        } else if (viewId == IdRes.saveButton) {
            //保存修改
            saveProfile();
        } else if (viewId == IdRes.birthdayRow) {
            showBirthdayPicker();
        }
    }

    @Override
    protected void onDestroy() {
        CacheManager.clearAll();
        // The upload is cancelled through its own call handle, and other requests through their
        // tags, all before super.onDestroy.
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        ApiClient2.cancelByTag("updateAvatar");
        ApiClient2.cancelByTag("updateFields");
        super.onDestroy();
    }
}
