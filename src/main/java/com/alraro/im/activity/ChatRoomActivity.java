/*
 * Runs a one-to-one chat screen around a ChatRoomPresenter built on the input container.
 * startChatRoom packs the user, follow flag and home flag into the intent. initData unpacks them,
 * builds the presenter, loads messages and attaches a KeyboardHelper whose height changes are
 * forwarded to the presenter. Attachment taps go through permission requests or other activities
 * (image picker, location picker, camera) and feed their results into the presenter's send calls.
 * Back presses reach the presenter first, and releaseChat tears down the helper and the presenter
 * and clears both fields, so later calls do nothing.
 */
package com.alraro.im.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.support.ActivityResultCallback;
import com.alraro.support.ActivityResultHelper;
import com.alraro.support.CameraHelper;
import com.alraro.support.ChatRoomListener;
import com.alraro.support.ChatRoomPresenter;
import com.alraro.support.FeatureSwitch;
import com.alraro.support.FileCallback;
import com.alraro.support.Ids;
import com.alraro.support.KeyboardHelper;
import com.alraro.support.LayoutIds;
import com.alraro.support.PermissionCallback;
import com.alraro.support.PermissionUtils;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds;
import com.alraro.support.ToastUtil;

import java.io.File;

public class ChatRoomActivity extends BaseActivity implements KeyboardHelper.KeyboardListener {

    private ViewGroup chatContainer;
    private ViewGroup inputContainer;

    private ChatRoomPresenter chatPresenter;
    private KeyboardHelper keyboardHelper;

    /**
     * Receives the camera photo. A null or missing file is dropped, and sending is skipped once
     * the presenter has been released. Cancelling does nothing.
     */
    private FileCallback fileCallback = new FileCallback() {
        @Override
        public void onFile(File photoFile) {
            if (photoFile == null || !photoFile.exists()) {
                return;
            }
            if (chatPresenter != null) {
                chatPresenter.sendImage(photoFile.getAbsolutePath());
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Read from the intent in initData and exposed only through isImFromHome. ChatActivity always
     * launches with false.
     */
    private boolean imFromHome;

    /**
     * The extras are keyed userBean, follow and imFromHome, matching the reads in initData, which
     * gets the user back with getParcelableExtra.
     */
    public static void startChatRoom(Context context, UserBean userBean, boolean follow, boolean fromHome) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("userBean", userBean);
        intent.putExtra("follow", follow);
        intent.putExtra("imFromHome", fromHome);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.layoutChatRoom;
    }

    @Override
    protected void initData() {
        // 解析传递参数
        Intent intent = getIntent();
        UserBean userBean = intent.getParcelableExtra("userBean");
        // Without a user the method stops here, leaving chatPresenter and keyboardHelper null. The
        // null checks elsewhere then make back finish the activity directly and make the pause and
        // resume forwards do nothing.
        if (userBean == null) {
            return;
        }
        boolean follow = intent.getBooleanExtra("follow", false);
        imFromHome = intent.getBooleanExtra("imFromHome", false);

        chatContainer = (ViewGroup) findViewById(Ids.chatContainer);
        inputContainer = (ViewGroup) findViewById(Ids.inputContainer);

        chatPresenter = new ChatRoomPresenter(activity, inputContainer, userBean, follow);
        chatPresenter.setListener(new ChatRoomListener() {
            @Override
            public void onClose() {
                ChatRoomActivity.this.finishChat();
            }

            @Override
            public void onCameraClick() {
                CameraHelper.openCamera(ChatRoomActivity.this, false, fileCallback);
            }

            @Override
            public void onVoiceClick() {
                // Voice is gated by FeatureSwitch.isEnabled(false). When that call reports false,
                // the tap is ignored.
                if (!FeatureSwitch.isEnabled(false)) {
                    return;
                }
                startRecording();
            }

            @Override
            public void onLocationClick() {
                PermissionUtils.requestPermissions(
                    ChatRoomActivity.this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pickLocation();
                    }
                },
                    "android.permission.ACCESS_COARSE_LOCATION"
                );
            }

            @Override
            public void onImageClick() {
                // The permission list comes from buildPermissionArray with the media images
                // permission, and pickImage runs only from onGranted, just as pickLocation waits
                // for coarse location.
                PermissionUtils.requestPermissions(
                    ChatRoomActivity.this, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            pickImage();
                        }
                    },
                    PermissionUtils.buildPermissionArray(
                        new String[]{"android.permission.READ_MEDIA_IMAGES"},
                        false
                    )
                );
            }
        });
        // The presenter's onCreate is called before loadMessages.
        chatPresenter.onCreate();
        chatPresenter.loadMessages();

        keyboardHelper = new KeyboardHelper(chatContainer, this);
    }

    private void pickImage() {
        // 选择图片
        Intent intent = new Intent(activity, ChatChooseImageActivity.class);
        // The picker sends the path back under selectedImagePath. A null result intent sends
        // nothing.
        ActivityResultHelper.launch(this, intent, new ActivityResultCallback() {
            @Override
            public void onResult(Intent result) {
                if (result != null) {
                    String imagePath = result.getStringExtra("selectedImagePath");
                    // 发送图片消息
                    if (chatPresenter != null) {
                        chatPresenter.sendImage(imagePath);
                    }
                }
            }
        });
    }

    private void pickLocation() {
        Intent intent = new Intent(activity, LocationActivity.class);
        ActivityResultHelper.launch(this, intent, new ActivityResultCallback() {
            @Override
            public void onResult(Intent result) {
                if (result == null) {
                    return;
                }
                double lat = result.getDoubleExtra("lat", 0.0);
                double lng = result.getDoubleExtra("lng", 0.0);
                int scale = result.getIntExtra("scale", 0);
                String address = result.getStringExtra("address");

                // hasExtra is checked because the 0.0 defaults are valid coordinates. A result
                // with lat present as 0.0 passes, but one missing lng fails even though lng would
                // read as 0.0. scale must also be above zero and the address non-empty, otherwise
                // the locationInvalid toast is shown.
                if (!result.hasExtra("lat") || !result.hasExtra("lng") || scale <= 0 || TextUtils.isEmpty(address)) {
                    ToastUtil.show(ResourceUtil.getString(StringIds.locationInvalid));
                    return;
                }

                // 发送位置消息
                if (chatPresenter != null) {
                    chatPresenter.sendLocation(lat, lng, scale, address);
                }
            }
        });
    }

    private void startRecording() {
        chatPresenter.startVoice();
    }

    public boolean isImFromHome() {
        return imFromHome;
    }

    /**
     * Calls super.onBackPressed, not this class's override, which would hand control back to the
     * presenter. Because releaseChat runs first, onDestroy later finds both fields null.
     */
    public void finishChat() {
        releaseChat();
        super.onBackPressed();
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
        if (chatPresenter != null) {
            chatPresenter.setKeyboardHeight(keyboardHeight);
        }
    }

    /**
     * While a presenter exists it decides what back does, for example by firing its onClose
     * callback, which leads to finishChat.
     */
    @Override
    public void onBackPressed() {
        if (chatPresenter != null) {
            chatPresenter.handleBack();
        } else {
            finishChat();
        }
    }

    /**
     * The keyboard helper is released before the presenter, and both fields are set to null so
     * that calls from both finishChat and onDestroy release each object once.
     */
    private void releaseChat() {
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        keyboardHelper = null;

        if (chatPresenter != null) {
            chatPresenter.release();
            chatPresenter.onDestroy();
        }
        chatPresenter = null;
    }

    @Override
    protected void onDestroy() {
        releaseChat();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (chatPresenter != null) {
            chatPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (chatPresenter != null) {
            chatPresenter.onResume();
        }
    }

}
