/*
 * Opens a chat with a customer service account. The screen is launched with optional uid, name and
 * avatar extras, then asks the server for the current service account, preferring any non-empty
 * values returned over the extras. If no uid results either way, it shows a toast and finishes.
 * Once a uid is known it builds a UserBean and hands the chat UI to ChatRoomPresenter. It wires
 * camera, image and location pickers to send through the presenter, and forwards keyboard height
 * changes and EventBus messages from that uid. releaseChat tears down the keyboard helper and
 * presenter, and is reached from back navigation and from onDestroy.
 */
package com.alraro.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.im.activity.ChatChooseImageActivity;
import com.alraro.im.activity.LocationActivity;
import com.alraro.im.bean.ImMessageBean;
import com.alraro.support.ActivityResultHelper;
import com.alraro.support.ApiCallback;
import com.alraro.support.CameraHelper;
import com.alraro.support.ChatRoomListener;
import com.alraro.support.ChatRoomPresenter;
import com.alraro.support.FeatureSwitch;
import com.alraro.support.FileCallback;
import com.alraro.support.HttpUtil;
import com.alraro.support.Ids;
import com.alraro.support.IntentResultCallback;
import com.alraro.support.KeyboardHelper;
import com.alraro.support.PermissionCallback;
import com.alraro.support.PermissionUtils;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds;
import com.alraro.support.ToastUtil;
import com.alraro.support.ViewIds6;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客服聊天
 */
public class CustomerServiceActivity extends BaseActivity implements KeyboardHelper.KeyboardListener {
    private ViewGroup rootContainer;
    private ViewGroup chatContainer;
    private KeyboardHelper keyboardHelper;
    /**
     * Null until initChat runs and again after releaseChat; every use checks for null first.
     */
    private ChatRoomPresenter chatPresenter;
    private FileCallback fileCallback;

    /**
     * Starts from the launch extra and may be replaced by the server's uid; it also filters which
     * incoming messages reach the chat.
     */
    private String serviceUid;
    private String serviceName;
    private String serviceAvatar;

    /**
     * Any extra may be null; fetchServiceInfo can still supply the values.
     */
    public static void start(Context context, String serviceUid, String serviceName, String serviceAvatar) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("service_uid", serviceUid);
        intent.putExtra("service_name", serviceName);
        intent.putExtra("service_avatar", serviceAvatar);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return ViewIds6.activity_customer_service;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        serviceUid = intent.getStringExtra("service_uid");
        serviceName = intent.getStringExtra("service_name");
        serviceAvatar = intent.getStringExtra("service_avatar");

        // 获取客服uid等信息
        fetchServiceInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (chatPresenter != null) {
            chatPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // If finishChat already released the chat, this second call does nothing because both
        // fields are null.
        releaseChat();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessageBean(ImMessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        // The uid is compared as a string. Messages from other senders, or any arriving before
        // initChat, are dropped.
        if (chatPresenter != null && String.valueOf(messageBean.getUid()).equals(serviceUid)) {
            chatPresenter.onNewMessage(messageBean);
        }
    }

    @Override
    public void onBackPressed() {
        // With a live chat, back is handed to the presenter; while loading or after release the
        // screen closes directly.
        if (chatPresenter != null) {
            chatPresenter.onBack();
        } else {
            finishChat();
        }
    }

    public void finishChat() {
        releaseChat();
        // Calls the superclass directly so it does not loop back into the overridden
        // onBackPressed.
        super.onBackPressed();
    }

    private void releaseChat() {
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        keyboardHelper = null;
        if (chatPresenter != null) {
            // release runs before destroy, and the field is cleared afterwards so later callbacks
            // skip the presenter.
            chatPresenter.release();
            chatPresenter.destroy();
        }
        chatPresenter = null;
    }

    private void fetchServiceInfo() {
        HttpUtil.getServiceInfo(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The reply can arrive after the screen has closed, and then it is ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (code == 0 && info != null && info.length > 0) {
                    // 从返回数据中解析客服 uid 等
                    JSONObject obj = JSON.parseObject(info[0]);
                    if (obj != null) {
                        String uid = obj.getString("uid");
                        // An empty or missing uid is treated like a failed fetch. Name and avatar
                        // only overwrite when non-empty; for example, uid "12" with an empty
                        // nickname keeps the extra's name.
                        if (uid != null && !uid.isEmpty()) {
                            serviceUid = uid;
                            String nickname = obj.getString("nickname");
                            if (nickname != null && !nickname.isEmpty()) {
                                serviceName = nickname;
                            }
                            String avatar = obj.getString("avatar");
                            if (avatar != null && !avatar.isEmpty()) {
                                serviceAvatar = avatar;
                            }
                            // 初始化聊天
                            initChat();
                            // Returning here prevents falling through to initChatOrExit, which
                            // would initialise the chat a second time.
                            return;
                        }
                    }
                }
                // 数据不符合预期时，使用已有的客服 uid，没有则 toast 并退出
                initChatOrExit();
            }

            @Override
            public void onError() {
                // Network errors and an invalid login take the same fallback as an unexpected
                // reply.
                super.onError();
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                initChatOrExit();
            }

            @Override
            public void onLoginInvalid() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                initChatOrExit();
            }
        });
    }

    private void initChatOrExit() {
        if (serviceUid != null && !serviceUid.isEmpty()) {
            initChat();
        } else {
            ToastUtil.show("获取客服信息失败");
            finish();
        }
    }

    private void initChat() {
        // 构建客服 UserBean 复用 ChatRoomPresenter
        UserBean serviceUser = new UserBean();
        serviceUser.setId(serviceUid);
        // Falls back to a fixed display name when none is known.
        serviceUser.setUserNiceName(serviceName != null && !serviceName.isEmpty() ? serviceName : "在线客服");
        serviceUser.setAvatar(serviceAvatar);

        rootContainer = findViewById(Ids.root);
        chatContainer = findViewById(Ids.container);
        chatPresenter = new ChatRoomPresenter(this, chatContainer, serviceUser, false);
        chatPresenter.setActionListener(new ChatRoomListener() {
            @Override
            public void onClose() {
                finishChat();
            }

            @Override
            public void onCameraClick() {
                // Reads fileCallback when the click happens; it is assigned below, before any
                // click can occur.
                CameraHelper.takePhoto(CustomerServiceActivity.this, false, fileCallback);
            }

            @Override
            public void onActionClick() {
                // The action button does nothing unless FeatureSwitch.check(false) passes;
                // onPendingAction is currently empty.
                if (!FeatureSwitch.check(false)) {
                    return;
                }
                onPendingAction();
            }

            @Override
            public void onLocationClick() {
                // Coarse location permission must be granted before the picker opens; denial
                // leaves nothing to do here.
                PermissionUtils.requestPermissions(
                    CustomerServiceActivity.this,
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            pickLocation();
                        }
                    },
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            @Override
            public void onImageClick() {
                PermissionUtils.requestPermissions(
                    CustomerServiceActivity.this,
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            pickImage();
                        }
                    },
                    PermissionUtils.buildPermissionArray(
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        false));
            }
        });
        fileCallback = new FileCallback() {
            @Override
            public void onSuccess(File file) {
                // The photo is sent only if the file exists and the chat is still live.
                if (file != null && file.exists() && chatPresenter != null) {
                    chatPresenter.sendImage(file.getAbsolutePath());
                }
            }

            @Override
            public void onFailure() {
            }
        };
        // The presenter is initialised before loading data, and the keyboard helper is attached
        // only after the chat exists.
        chatPresenter.init();
        chatPresenter.loadData();
        keyboardHelper = new KeyboardHelper(rootContainer, this);

        logServiceVisit();
    }

    private void pickLocation() {
        ActivityResultHelper.startForResult(this, new Intent(this, LocationActivity.class), new IntentResultCallback() {
            @Override
            public void onResult(Intent data) {
                if (data != null) {
                    double lat = data.getDoubleExtra("lat", 0.0);
                    double lng = data.getDoubleExtra("lng", 0.0);
                    int scale = data.getIntExtra("scale", 0);
                    String address = data.getStringExtra("address");
                    // Because lat and lng default to 0.0, hasExtra tells missing values from a
                    // real 0. A scale of 0 or less, or an empty address, gets an invalid-location
                    // toast; a null result, as on cancel, does nothing.
                    if (data.hasExtra("lat") && data.hasExtra("lng") && scale > 0 && address != null && !address.isEmpty()) {
                        if (chatPresenter != null) {
                            chatPresenter.sendLocation(lat, lng, scale, address);
                        }
                    } else {
                        ToastUtil.show(ResourceUtil.getString(StringIds.location_invalid));
                    }
                }
            }
        });
    }

    private void pickImage() {
        ActivityResultHelper.startForResult(this, new Intent(this, ChatChooseImageActivity.class), new IntentResultCallback() {
            @Override
            public void onResult(Intent data) {
                if (data != null) {
                    // A result without a path is ignored.
                    String path = data.getStringExtra("selectedImagePath");
                    if (chatPresenter != null && path != null) {
                        chatPresenter.sendImage(path);
                    }
                }
            }
        });
    }

    private void onPendingAction() {
        // 暂无操作
    }

    @Override
    public void onKeyboardHeightChanged(int i) {
        if (chatPresenter != null) {
            chatPresenter.onKeyboardHeightChanged(i);
        }
    }

    private void logServiceVisit() {
        // No visit is reported without a uid; the server's reply is ignored.
        if (serviceUid == null || serviceUid.isEmpty()) {
            return;
        }
        HttpUtil.reportServiceVisit(serviceUid, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
    }
}
