/*
 * Shows one user's profile: a header with levels, follow and live state, a stats view, and the
 * user's post list. initView builds the header, binds its click handlers, creates the list and
 * registers with EventBus, and release undoes that registration. loadData and refreshUserInfo
 * fetch the user record, keep it in userInfo for later clicks, and push it into the header and
 * stats views. Follow events update the attention state, and an UpdateFieldEvent on the user's own
 * profile queues a refresh that runs after the next pause and resume.
 */
package com.alraro.support;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.LevelBean;
import com.alraro.common.bean.LiveBean;
import com.alraro.im.activity.ChatRoomActivity;
import com.alraro.live.activity.LiveAudienceActivity;
import com.alraro.live.activity.LiveContributeActivity;
import com.alraro.live.activity.LiveReportActivity;
import com.alraro.live.bean.SearchUserBean;
import com.alraro.main.R;
import com.alraro.main.activity.EditProfileActivity;
import com.alraro.main.activity.FansActivity;
import com.alraro.main.activity.FollowActivity;
import com.alraro.main.activity.UserHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHomeFragment extends BaseDialogView implements LiveShareDialogFragment.Listener {
    private UserHeaderView headerView;
    /**
     * True when the page was opened from a home feed; then live entry closes this screen instead
     * of opening a new room.
     */
    private boolean fromHome;
    private String sourceUserId;
    private String userId;
    /**
     * True only when userId matches the signed-in user; stays false for a null or empty userId.
     */
    private boolean isSelf;
    private UserStatsView statsView;
    /**
     * Null until the first successful user-info response, so share, chat and live entry do nothing
     * before then.
     */
    private SearchUserBean userInfo;
    private boolean attentionState;
    private boolean liveState;
    /**
     * Created on the first successful live-info response and reused afterwards; release destroys
     * it.
     */
    private LiveEnterHelper liveEnterHelper;
    private ActiveListFragment dataRequest;
    /**
     * Set by UpdateFieldEvent on the own profile, and cleared when onResume starts the refresh.
     */
    private boolean refreshPending;
    /**
     * True between onPause and the next onResume; this lets a refresh run only on a return to the
     * screen.
     */
    private boolean paused;

    public UserHomeFragment(Context context, ViewGroup container, String userId, boolean fromHome, String sourceUserId) {
        super(context, container, userId, fromHome, sourceUserId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home;
    }

    @Override
    public void initView() {
        // initBase runs before super.initView.
        this.initBase();
        super.initView();
        headerView = new UserHeaderView(context);
        // Needs headerView from the line above. Click handlers are bound even when no
        // header_container exists to attach the header to.
        bindHeaderClicks();
        FrameLayout container = (FrameLayout) findViewById(R.id.header_container);
        if (container != null) {
            container.addView(headerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        statsView = new UserStatsView(context);
        // The shown user's posts, below the header.
        dataRequest = new ActiveListFragment(context, (ViewGroup) contentView, userId);
        dataRequest.init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void readArguments(Object... args) {
        // Arguments come in the order the constructor passes them to super: userId, fromHome,
        // sourceUserId. A null at index 1 throws on unboxing.
        this.userId = (String) args[0];
        if (args.length > 1) {
            this.fromHome = (Boolean) args[1];
        }
        if (args.length > 2) {
            this.sourceUserId = (String) args[2];
        }
        if (!TextUtils.isEmpty(userId)) {
            isSelf = userId.equals(UserSession.getInstance().getUserId());
        }
    }

    @Override
    public void release() {
        super.release();
        // Cancels any live-info request still running, so its callback does not reach the cleared
        // helper.
        LiveApi.cancelRequest("getLiveInfo");
        EventBus.getDefault().unregister(this);
        // Fields are nulled after teardown; the response callbacks check statsView for null before
        // using it.
        if (statsView != null) statsView.clear();
        statsView = null;
        if (dataRequest != null) dataRequest.release();
        dataRequest = null;
        if (liveEnterHelper != null) liveEnterHelper.destroy();
        liveEnterHelper = null;
    }

    @Override
    public void loadData() {
        // Without a userId nothing is requested and the views keep their initial state.
        if (TextUtils.isEmpty(userId)) return;
        setLoadingState(0);
        // dataRequest comes from initView, so loadData must follow it.
        dataRequest.refresh();
        ApiClient2.getUserInfo(userId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with at least one entry counts as success; anything else shows the
                // server message as a toast.
                if (code == 0 && info.length > 0) {
                    // The raw JSON is kept next to the bean because islive and isattention are
                    // read straight from it.
                    JSONObject parsed = JSON.parseObject(info[0]);
                    SearchUserBean bean = JSON.toJavaObject(parsed, SearchUserBean.class);
                    userInfo = bean;
                    String userName = bean.getUserNiceName();
                    String fansText = StringUtil.formatCount(bean.getFans());
                    UserSession session = UserSession.getInstance();
                    LevelBean anchorLevel = session.findAnchorLevel(bean.getLevelAnchor());
                    LevelBean userLevel = session.findUserLevel(bean.getLevel());
                    if (statsView != null) {
                        statsView.setUserId(userId).setUserName(userName).setAvatar(bean.getAvatarThumb()).setFansText(fansText);
                    }
                    // getIntValue yields 0 for a missing key, so a missing key or any value but 1
                    // (for example 2) counts as false.
                    boolean islive = parsed.getIntValue("islive") == 1;
                    boolean isattention = parsed.getIntValue("isattention") == 1;
                    liveState = islive;
                    attentionState = isattention;
                    if (headerView != null) {
                        headerView.setUserBean(bean);
                        headerView.setLevels(anchorLevel, userLevel);
                        headerView.setAttention(isattention);
                        headerView.setLiveStatus(islive);
                        headerView.setSelf(isSelf);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // These ids route layout buttons. The header's own callbacks go through bindHeaderClicks,
        // where the follow click reaches onProfileClick rather than openUserProfile.
        int id = view.getId();
        if (id == R.id.btn_back) {
            goBack();
        } else if (id == R.id.btn_share) {
            showShareDialog();
        } else if (id == R.id.btn_fans) {
            openFans();
        } else if (id == R.id.btn_follows) {
            openFollows();
        } else if (id == R.id.btn_follow) {
            openUserProfile();
        } else if (id == R.id.btn_message) {
            openChat();
        } else if (id == R.id.btn_live) {
            enterLiveRoom();
        } else if (id == R.id.avatar) {
            doNothing();
        } else if (id == R.id.btn_report) {
            openReport();
        } else if (id == R.id.btn_gift_rank) {
            openContribute();
        }
    }

    private void doNothing() {
    }

    private void handleBack() {
        goBack();
    }

    private void onProfileClick() {
        // On the own profile the follow slot opens EditProfileActivity; on another user's profile
        // it sends the attention request.
        if (isSelf) {
            Intent intent = new Intent(context, EditProfileActivity.class);
            context.startActivity(intent);
        } else {
            openUserProfile();
        }
    }

    private void onMessageClick() {
        if (userInfo != null) {
            // Passes whether the signed-in user follows this user, using attention equal to 1.
            ChatRoomActivity.startChatRoom(context, userInfo, userInfo.getAttention() == 1, true);
        }
    }

    private void onGiftRankClick() {
        openContribute();
    }

    private void onLiveClick() {
        enterLiveRoom();
    }

    private void openFollowsPage() {
        Intent intent = new Intent(context, FollowActivity.class);
        // The target user is passed in the toUid extra; openFollows and openFans reach the same
        // screens through their forward helpers.
        intent.putExtra("toUid", userId);
        context.startActivity(intent);
    }

    private void openFansPage() {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("toUid", userId);
        context.startActivity(intent);
    }

    private void setLoadingState(int state) {
    }

    private void updateAttentionView(int attention) {
        if (headerView != null) {
            // Only the value 1 shows the user as followed.
            headerView.setAttention(attention == 1);
        }
    }

    /**
     * Does the same as the user-info part of loadData, without resetting the loading state or the
     * post list, and looks up levels only when a header exists.
     */
    private void refreshUserInfo() {
        if (TextUtils.isEmpty(userId)) return;
        ApiClient2.getUserInfo(userId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject parsed = JSON.parseObject(info[0]);
                    SearchUserBean bean = JSON.toJavaObject(parsed, SearchUserBean.class);
                    userInfo = bean;
                    String userName = bean.getUserNiceName();
                    String fansText = StringUtil.formatCount(bean.getFans());
                    if (statsView != null) {
                        statsView.setUserId(userId).setUserName(userName).setAvatar(bean.getAvatarThumb()).setFansText(fansText);
                    }
                    boolean islive = parsed.getIntValue("islive") == 1;
                    boolean isattention = parsed.getIntValue("isattention") == 1;
                    liveState = islive;
                    attentionState = isattention;
                    if (headerView != null) {
                        headerView.setUserBean(bean);
                        UserSession session = UserSession.getInstance();
                        LevelBean anchorLevel = session.findAnchorLevel(bean.getLevelAnchor());
                        LevelBean userLevel = session.findUserLevel(bean.getLevel());
                        headerView.setLevels(anchorLevel, userLevel);
                        headerView.setAttention(isattention);
                        headerView.setLiveStatus(islive);
                        headerView.setSelf(isSelf);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onShareClick(String platform) {
        // Ignored until userInfo has loaded, because the share title is the user's nickname.
        if (userInfo != null) {
            new ShareHelper(context).setUserId(userId).setTitle(userInfo.getUserNiceName()).share(platform);
        }
    }

    private void showShareDialog() {
        LiveShareDialogFragment shareDialog = new LiveShareDialogFragment();
        shareDialog.setListener(this);
        // Casts context to BaseActivity, so this screen must be hosted by one or the cast throws.
        shareDialog.show(((BaseActivity) context).getSupportFragmentManager(), "LiveShareDialogFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Only events for this page's user count; updating userInfo as well keeps later chat
        // clicks on the current attention value.
        if (event.getUserId().equals(userId)) {
            int att = event.getAttention();
            if (userInfo != null) userInfo.setAttention(att);
            updateAttentionView(att);
        }
    }

    private void openUserProfile() {
        // Sends the attention request with no callback; the shown attention changes only through
        // onFollowEvent or a reload.
        CommonHttpApi.setAttention(userId, null);
    }

    private void openContribute() {
        Intent contribIntent = new Intent(context, LiveContributeActivity.class);
        contribIntent.putExtra("toUid", userId);
        context.startActivity(contribIntent);
    }

    private void openFans() {
        FansActivity.forward(context, userId);
    }

    private void openFollows() {
        FollowActivity.forward(context, userId);
    }

    private void enterLiveRoom() {
        // When the page came from a home feed that is showing this same user, going back returns
        // to that live view instead of opening the room again.
        if (fromHome && !TextUtils.isEmpty(sourceUserId) && userId.equals(sourceUserId)) {
            ((UserHomeActivity) context).onBackPressed();
            return;
        }
        if (userInfo == null) return;
        // Looks up the live room by the loaded bean's id, not by userId; a non-zero code is
        // dropped without a toast.
        LiveApi.getLiveInfo(userInfo.getId(), new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    if (liveEnterHelper == null) {
                        liveEnterHelper = new LiveEnterHelper(context, new LiveEnterHelper.Callback() {
                            @Override
                            public void onEnter(LiveBean bean, int sdkType, int liveType, int liveTypeVal, boolean isRestart) {
                                // Entry also stops when FeatureSwitch.check(true) fails.
                                if (bean == null) return;
                                if (!FeatureSwitch.check(true)) return;
                                // From a home feed this screen closes and a LiveEnterEvent carries
                                // the room instead of starting LiveAudienceActivity here.
                                if (fromHome) {
                                    ((UserHomeActivity) context).onBackPressed();
                                    EventBus.getDefault().post(new LiveEnterEvent(bean, sdkType, liveType));
                                } else {
                                    LiveAudienceActivity.enterRoom(context, bean, sdkType, liveType, "", 0, liveTypeVal, isRestart);
                                }
                            }
                        });
                    }
                    liveEnterHelper.enter(liveBean);
                }
            }
        });
    }

    private void openReport() {
        LiveReportActivity.forward(context, userId);
    }

    private void openChat() {
        if (userInfo != null) {
            ChatRoomActivity.startChatRoom(context, userInfo, userInfo.getAttention() == 1, true);
        }
    }

    public void reloadUserInfo() {
        ApiClient2.getUserInfo(userId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSON.parseObject(info[0]);
                }
            }
        });
    }

    private void goBack() {
        // Does nothing when the host is not a UserHomeActivity.
        if (context instanceof UserHomeActivity) {
            ((UserHomeActivity) context).onBackPressed();
        }
    }

    private void bindHeaderClicks() {
        headerView.setOnBackClick(this::handleBack);
        headerView.setOnAvatarClick(this::doNothing);
        headerView.setOnFollowClick(this::onProfileClick);
        headerView.setOnMessageClick(this::onMessageClick);
        headerView.setOnGiftRankClick(this::onGiftRankClick);
        headerView.setOnLiveClick(this::onLiveClick);
        headerView.setOnFollowsClick(this::openFollowsPage);
        headerView.setOnFansClick(this::openFansPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests by their tags so late responses do not arrive after destroy.
        ApiClient2.cancelRequest("getUserHome");
        CommonHttpApi.cancelRequest("setAttention");
        ApiClient2.cancelRequest("setBlack");
        if (headerView != null) headerView.release();
    }

    @Override
    public void onPause() {
        // Set before super.onPause so the flag is in place for the next onResume.
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh needs all three: own profile, a pause since the last resume, and a pending
        // event. An event followed by a pause and a resume refreshes once; an event with no pause
        // waits for the next pause and resume.
        if (isSelf && paused && refreshPending) {
            // Cleared before the request so a second resume does not repeat it.
            refreshPending = false;
            refreshUserInfo();
        }
        paused = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFieldEvent(UpdateFieldEvent event) {
        // Events on other users' profiles are ignored; only the flag is set here, and the fetch
        // waits for onResume.
        if (isSelf) refreshPending = true;
    }
}
