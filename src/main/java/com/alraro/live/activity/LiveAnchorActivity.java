/*
 * Runs the streamer's side of a live room: forward packs the settings into the intent, initPage
 * reads them back, and initData wires the setup views. startLive asks the server to create the
 * room; only on success is mStream set, the panels swapped, the push started, and the room views,
 * viewer list and socket built. mStream stays null until then, and the pause and stop paths check
 * it before touching the server. Android lifecycle calls route here too: onPause and onResume go
 * to anchorPause and anchorResume, back goes to anchorStop, and onDestroy releases the goods
 * search, streamer and room views.
 */
package com.alraro.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.GoodsBean;
import com.alraro.common.bean.LiveClassBeans;
import com.alraro.common.bean.UserBean;
import com.alraro.live.bean.LiveChatBean;
import com.alraro.live.bean.LiveEnterRoomBean;
import com.alraro.live.bean.LiveReceiveGiftBean;
import com.alraro.live.bean.LiveConfigBean;
import com.alraro.live.bean.LiveRoomTypeBean;
import com.alraro.main.R;
import com.alraro.support.ApiCallback;
import com.alraro.support.BasePresenter;
import com.alraro.support.Callback;
import com.alraro.support.ChatClient;
import com.alraro.support.ChatRoomListener;
import com.alraro.support.CoinPickerDialog;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.DialogUtil;
import com.alraro.support.GameItemContext;
import com.alraro.support.GoodsSaleDialog;
import com.alraro.support.GoodsSearchFragment;
import com.alraro.support.KsyStreamPresenter;
import com.alraro.support.LiveApi;
import com.alraro.support.LiveRoomViewHolder;
import com.alraro.support.LiveTypeAdapter;
import com.alraro.support.ToastUtil;
import com.alraro.support.UserSession;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The anchor side of a live room. forward opens it with the push settings: the room's title and
 * type (LiveTypeAdapter; a timed room's price picked in CoinPickerDialog) and the start button,
 * over the camera preview (KsyStreamPresenter) from the first when needPreview asks for it, else
 * from the start of the push. Started, the room's views (LiveRoomViewHolder) show over the preview,
 * with the room socket's chat lines, gifts and entries, and the room lists its viewers (a tap makes
 * one an admin or mutes one) and its goods on sale (GoodsSaleDialog, GoodsSearchFragment); the
 * room's views report the goods the anchor puts on sale and ask it to pause, resume or stop the push.
 */
public class LiveAnchorActivity extends LiveActivity implements BasePresenter.Callback, ChatRoomListener {

    private int mLiveSdk;
    /**
     * Parsed back from the intent's JSON in initPage and handed to KsyStreamPresenter when the
     * preview starts.
     */
    private LiveConfigBean mLiveConfig;
    /**
     * True only when the isshop extra is exactly 1; it decides whether the goods button shows.
     */
    private boolean mShop;
    private boolean mNeedPreview;
    /**
     * Guard flags for the push. mPushStopped is set once and never cleared, so after anchorStop
     * neither pause nor a second stop does anything.
     */
    private boolean mPushPaused;
    private boolean mPushStopped;
    private boolean mOnSale;
    /**
     * True from setSale until onGoodsSearchHidden reports the search closed; cancelSale hides the
     * search only while this is set.
     */
    private boolean mGoodsSearchShowing;
    private final List<GoodsBean> mGoods = new ArrayList<>();
    /**
     * The chosen room type, 0 until a tap. Type 0 needs no value and type 3 is the timed room; any
     * other type takes its value from the anchor_type_val field.
     */
    private int mLiveType;
    /** A timed room's price a minute, as picked from the config's live_time_coin; 0 before a pick. */
    private int mTimeCoin;
    /**
     * Null until startPreview runs. startLive creates it before setting mStream, so it is never
     * null once a room exists.
     */
    private KsyStreamPresenter mPresenter;
    private LiveTypeAdapter mTypeAdapter;
    private GoodsSearchFragment mGoodsSearch;
    /**
     * Backs mViewerAdapter; loadViewers replaces its whole content on each load.
     */
    private final List<UserBean> mViewers = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mViewerAdapter;

    /**
     * isshop is an int flag (1 means a shop room); needPreview decides whether the camera starts
     * before the room is created.
     */
    public static void forward(Context context, int liveSdk, LiveConfigBean config, int isshop,
                               boolean needPreview) {
        Intent intent = new Intent(context, LiveAnchorActivity.class);
        intent.putExtra("liveSdk", liveSdk);
        // The settings travel as JSON: LiveConfigBean is a plain bean.
        intent.putExtra("liveConfig", JSON.toJSONString(config));
        intent.putExtra("isshop", isshop);
        intent.putExtra("needPreview", needPreview);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_anchor;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras fall back to 0 and false, so a bare intent opens a non-shop room without
        // preview.
        mLiveSdk = intent.getIntExtra("liveSdk", 0);
        mLiveConfig = JSON.parseObject(intent.getStringExtra("liveConfig"), LiveConfigBean.class);
        mShop = intent.getIntExtra("isshop", 0) == 1;
        mNeedPreview = intent.getBooleanExtra("needPreview", false);
        // The anchor's own uid doubles as the room id: it is passed to setRoomInfo, the viewer
        // list and the socket connect.
        mLiveUid = UserSession.getInstance().getUid();
    }

    @Override
    protected void initData() {
        // With a preview, the camera shows behind the setup views from the start; without one,
        // startLive creates the streamer when the room opens.
        if (mNeedPreview) {
            startPreview();
        }
        ((RecyclerView) findViewById(R.id.anchor_live_type)).setLayoutManager(new GridLayoutManager(this, 4));
        // The first build marks type 0, the default of mLiveType.
        showLiveTypes();
        findViewById(R.id.anchor_start).setOnClickListener(v -> startLive());
        findViewById(R.id.anchor_time_coin).setOnClickListener(v -> pickTimeCoin());
        findViewById(R.id.anchor_close).setOnClickListener(v -> anchorStop());
        View goods = findViewById(R.id.anchor_goods);
        goods.setVisibility(mShop ? View.VISIBLE : View.GONE);
        goods.setOnClickListener(v -> showGoodsSale());
        RecyclerView viewers = findViewById(R.id.anchor_users);
        viewers.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a padded TextView showing a viewer's nickname. The click handler captures
        // the bound UserBean, so a recycled row always opens the menu for the viewer it currently
        // shows.
        mViewerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView name = new TextView(parent.getContext());
                name.setPadding(24, 24, 24, 24);
                name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(name) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final UserBean user = mViewers.get(position);
                ((TextView) holder.itemView).setText(user.getUserNiceName());
                holder.itemView.setOnClickListener(v -> showViewerMenu(user));
            }

            @Override
            public int getItemCount() {
                return mViewers.size();
            }
        };
        viewers.setAdapter(mViewerAdapter);
    }

    /** The camera preview in the screen's back, through the streamer that later pushes. */
    private void startPreview() {
        mPresenter = new KsyStreamPresenter(this, (ViewGroup) findViewById(R.id.anchor_preview), mLiveConfig);
        mPresenter.setCallback(this);
        mPresenter.initStreamer();
    }

    /** The checked type is the room's; a password or ticket room asks for its value, a timed room for its price. */
    private void chooseLiveType(LiveRoomTypeBean bean) {
        mLiveType = bean.getId();
        EditText typeVal = findViewById(R.id.anchor_type_val);
        // Example: type 1 shows the value field; types 0 and 3 hide it, because type 3's value
        // comes from the coin picker instead.
        typeVal.setVisibility(mLiveType == 0 || mLiveType == 3 ? View.GONE : View.VISIBLE);
        findViewById(R.id.anchor_time_coin).setVisibility(mLiveType == 3 ? View.VISIBLE : View.GONE);
        // Rebuilds the adapter with the new type so the check mark moves to the tapped item.
        showLiveTypes();
        if (mLiveType == 3) {
            // Choosing the timed type opens the picker at once; tapping anchor_time_coin reopens
            // it later.
            pickTimeCoin();
        }
    }

    /** The timed room's price a minute, picked from the config's prices; the current one is checked. */
    private void pickTimeCoin() {
        CoinPickerDialog dialog = new CoinPickerDialog();
        Bundle args = new Bundle();
        // Passes the current price so the dialog can mark it; this is 0 before any pick.
        args.putInt("checkedCoin", mTimeCoin);
        dialog.setArguments(args);
        dialog.setCallback(new Callback<Integer>() {
            @Override
            public void callback(Integer coin) {
                // The chosen price is stored for startLive, and the label shows it with the
                // configured coin name.
                mTimeCoin = coin;
                String coinName = UserSession.getInstance().getConfig().getCoinName();
                ((TextView) findViewById(R.id.anchor_time_coin)).setText(getString(R.string.golive_time_coin, coin, coinName));
            }
        });
        dialog.show(getSupportFragmentManager(), "CoinPickerDialog");
    }

    /** The live types, the chosen one marked; a tap chooses another. */
    private void showLiveTypes() {
        RecyclerView types = findViewById(R.id.anchor_live_type);
        // A fresh adapter is built on every call, fixed to the type that is current at that
        // moment.
        mTypeAdapter = new LiveTypeAdapter(this, mLiveType);
        mTypeAdapter.setListener(new GameItemContext() {
            @Override
            public void onItemClick(Object item, int position) {
                chooseLiveType((LiveRoomTypeBean) item);
            }
        });
        types.setAdapter(mTypeAdapter);
    }

    /** Opens the room on the server, then pushes to the address it gives. */
    private void startLive() {
        String title = ((EditText) findViewById(R.id.anchor_title)).getText().toString().trim();
        // Example: type 0 sends ""; type 3 with mTimeCoin 10 sends "10", or "" if no price was
        // picked; types 1, 2 and others send the trimmed field text.
        String typeVal = mLiveType == 0 ? "" : mLiveType == 3 ? (mTimeCoin > 0 ? String.valueOf(mTimeCoin) : "")
                : ((EditText) findViewById(R.id.anchor_type_val)).getText().toString().trim();
        LiveApi.createRoom(title, mLiveType, typeVal, checkedClassId(), new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code or an empty info array shows the server's message, and the anchor
                // stays on the setup panel.
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                // From here on, a room exists: anchorPause and anchorStop act on the server only
                // once mStream is set.
                mStream = obj.getString("stream");
                findViewById(R.id.anchor_ready).setVisibility(View.GONE);
                findViewById(R.id.anchor_room).setVisibility(View.VISIBLE);
                // Without a preview the streamer is built here, so it exists before startStream is
                // called.
                if (mPresenter == null) {
                    startPreview();
                }
                mPresenter.startStream(obj.getString("push"));
                loadViewers();
                // Receives the title and type value as they were captured when the start button
                // was tapped.
                showRoom(title, typeVal);
            }
        });
    }

    /** The room's views over the preview (title, viewer count, chat, gifts), fed by the room's socket. */
    private void showRoom(String title, String typeVal) {
        mLiveRoomViewHolder = new LiveRoomViewHolder(this, (ViewGroup) findViewById(R.id.live_room_container),
                (GifImageView) findViewById(R.id.live_gif), (SVGAImageView) findViewById(R.id.live_svga),
                (ViewGroup) findViewById(R.id.live_root));
        mLiveRoomViewHolder.init();
        mLiveRoomViewHolder.setRoomInfo(mLiveUid, mStream, 0);
        UserBean user = UserSession.getInstance().getUserBean();
        if (user != null) {
            mLiveRoomViewHolder.loadAvatar(user.getAvatar());
            mLiveRoomViewHolder.setTitleText(user.getUserNiceName());
        }
        mLiveRoomViewHolder.setSubtitleText(title);
        mLiveRoomViewHolder.setOnlineCount(mLiveUid, "");
        mLiveRoomViewHolder.setRoomType(String.valueOf(mLiveType), typeVal);
        mLiveRoomViewHolder.scheduleTask1();
        // The socket address is fetched only after the room views exist. The connection is skipped
        // if the screen is closing or the server gave no "chatserver" address.
        CommonHttpApi.getSocketInfo(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0 && !isFinishing()) {
                    String address = JSON.parseObject(info[0]).getString("chatserver");
                    if (!TextUtils.isEmpty(address)) {
                        mSocketClient = new ChatClient(address, LiveAnchorActivity.this);
                        mSocketClient.connect(mLiveUid);
                    }
                }
            }
        });
    }

    /**
     * Returns the id of the first class marked as checked in the session, or "" when the list is
     * null or nothing is checked.
     */
    private static String checkedClassId() {
        List<LiveClassBeans> classes = UserSession.getInstance().getClassList();
        if (classes != null) {
            for (LiveClassBeans bean : classes) {
                if (bean.isChecked()) {
                    return bean.getId();
                }
            }
        }
        return "";
    }

    private void loadViewers() {
        LiveApi.getUserList(mLiveUid, mStream, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                // Reads the list from "userlists" when that key is present, and from "userlist"
                // otherwise.
                String users = obj.containsKey("userlists") ? obj.getString("userlists") : obj.getString("userlist");
                List<UserBean> list = JSON.parseArray(users, UserBean.class);
                // The list is cleared before refilling, so a null parse leaves it empty rather
                // than stale.
                mViewers.clear();
                if (list != null) {
                    mViewers.addAll(list);
                }
                mViewerAdapter.notifyDataSetChanged();
            }
        });
    }

    /** A viewer tapped: made an admin (or no longer one), or muted. */
    private void showViewerMenu(final UserBean user) {
        // The two menu items are string resource ids, and the same ids come back in onItemSelected
        // to pick the action.
        DialogUtil.showItemDialog(this, new Integer[]{R.string.anchor_set_admin, R.string.anchor_shut_up},
                new DialogUtil.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(String text, int id) {
                        // One shared callback shows the server's message for either action,
                        // whether it succeeded or failed.
                        ApiCallback toast = new ApiCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                ToastUtil.show(msg);
                            }
                        };
                        if (id == R.string.anchor_set_admin) {
                            LiveApi.setAdmin(user.getId(), toast);
                        } else if (id == R.string.anchor_shut_up) {
                            LiveApi.setShutUp(user.getId(), toast);
                        }
                    }
                });
    }

    private void showGoodsSale() {
        GoodsSaleDialog dialog = new GoodsSaleDialog();
        Bundle args = new Bundle();
        // The dialog receives the room's id, which is the anchor's uid.
        args.putString("liveUid", mLiveUid);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "GoodsSaleDialog");
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    public void onStreamStarted() {
    }

    @Override
    public void onStreamError() {
        ToastUtil.show(getString(R.string.anchor_stream_error));
    }

    /** The push pauses while the anchor is away; the server is told. */
    public void anchorPause() {
        // Does nothing before a room exists, after it has stopped, or when already paused, so
        // repeated onPause calls send only one changeLive.
        if (mStream == null || mPushStopped || mPushPaused) {
            return;
        }
        mPushPaused = true;
        mPresenter.onPause();
        // Tells the server 0 on pause and 1 on resume; the reply is ignored.
        LiveApi.changeLive(mStream, 0, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
    }

    public void anchorResume() {
        // Undoes only a pause that anchorPause made. For example, the first onResume after launch
        // finds mPushPaused false and does nothing.
        if (!mPushPaused) {
            return;
        }
        mPushPaused = false;
        mPresenter.onResume();
        LiveApi.changeLive(mStream, 1, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
    }

    /** Ends the live: the server closes the room, the push and preview stop, the screen closes. */
    public void anchorStop() {
        // The flag is set before the asynchronous call, so a second back press during the request
        // sends no second stopRoom.
        if (mPushStopped) {
            return;
        }
        mPushStopped = true;
        // Before a room exists there is nothing to stop on the server, so the screen simply
        // closes.
        if (mStream == null) {
            finish();
            return;
        }
        LiveApi.stopRoom(mStream, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The screen closes whatever code the server returns, after its message is shown.
                ToastUtil.show(msg);
                finish();
            }
        });
    }

    public void addGoods(GoodsBean bean) {
        // Null entries are skipped, and so are duplicates as judged by GoodsBean.equals.
        if (bean != null && !mGoods.contains(bean)) {
            mGoods.add(bean);
        }
    }

    /** "设为在售": the goods search opens to pick goods to put on sale. */
    public void setSale() {
        mOnSale = true;
        // The first call builds the fragment on anchor_panel and starts it; later calls reattach
        // the existing one. Every call then reloads its data.
        if (mGoodsSearch == null) {
            mGoodsSearch = new GoodsSearchFragment(this, (ViewGroup) findViewById(R.id.anchor_panel));
            mGoodsSearch.start();
        } else {
            mGoodsSearch.attach();
        }
        mGoodsSearchShowing = true;
        mGoodsSearch.loadData();
    }

    /** "取消在售": the goods search closes. */
    public void cancelSale() {
        mOnSale = false;
        if (mGoodsSearch != null && mGoodsSearchShowing) {
            mGoodsSearch.hide();
        }
    }

    /**
     * Called back when the goods search closes, so cancelSale won't try to hide it a second time.
     */
    public void onGoodsSearchHidden() {
        mGoodsSearchShowing = false;
    }

    /** Back (or the room's close button) ends the live. */
    @Override
    public void onBackPressed() {
        anchorStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the pause caused by finish(); once mPushStopped is set,
        // anchorPause returns at once.
        anchorPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        anchorResume();
    }

    @Override
    protected void onDestroy() {
        // The goods search, streamer and room views are released before super.onDestroy, each only
        // if it was ever created.
        if (mGoodsSearch != null) {
            mGoodsSearch.release();
        }
        if (mPresenter != null) {
            mPresenter.releaseStreamer();
        }
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.onDetachView();
            mLiveRoomViewHolder.onDestroy();
        }
        super.onDestroy();
    }
}
