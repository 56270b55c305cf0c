/*
 * Shows a bottom-anchored gift panel for a live room and sends the chosen gift to the server, then
 * hands the result to the hosting LiveActivity, which every cast here assumes the context is.
 * onActivityCreated builds two or three empty pager pages and the tab strip, then calls fetchInfo,
 * whose callback builds page 0 through showPage. Each GiftPage reports selection, count, send and
 * recharge back through GiftPageListener. sendGift checks the gift and receivers, posts it through
 * LiveApi, and on success spreads the new coin value, forwards a gift message and may start a
 * five-second resend countdown. A 1001 reply opens a debounced wallet-balance and exchange flow
 * instead.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alraro.common.bean.LiveGiftBean;
import com.alraro.common.bean.UserBean;
import com.alraro.common.custom.DrawGiftView;
import com.alraro.live.bean.BackPackGiftBean;
import com.alraro.live.bean.LiveGuardInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class GiftPanelDialog extends BaseDialogFragment implements View.OnClickListener, GiftPage.GiftPageListener {
    private String hintSecondText;

    private GiftFirstPage firstPage;

    private String hintText;

    /**
     * Time in milliseconds when showExchangeDialog last got past its debounce; later 1001 replies
     * within 2000 ms of it are dropped.
     */
    private long lastExchangeTime;

    private BackpackDialog backpackPage;

    /**
     * Drives the resend countdown with message 100, one tick per second; onDestroy sets it to
     * null, so later start and stop calls skip it.
     */
    private Handler countdownHandler;

    /**
     * One FrameLayout per pager position, all created up front; showPage fills a frame with page
     * content only when that position is first shown.
     */
    private List pageViews;

    private TextView tipView;

    private View countdownView;

    /**
     * Created only in multi-user rooms; sendGift reads the checked receiver uids and their count
     * from it.
     */
    private GiftListAdapter userAdapter;

    private String liveUid;

    private String liveStream;

    private String tipText;

    /**
     * Set through setGuardInfo; while it is null, sendGift skips the mark-2 gift check.
     */
    private LiveGuardInfo guardInfo;

    /**
     * Static, so the value from fetchInfo is shared by every instance and survives this dialog; it
     * stays 0 until a response carries "info".
     */
    public static int info = 0;

    private TextView countdownText;
    @Override
    protected boolean canCancel() {
        return true;
    }
    @Override
    protected int getStyle() {
        return LayoutIds.giftDialogStyle;
    }
    /**
     * Built only when pageCount is 3, where it fills position 1; otherwise it stays null and coin
     * updates skip it.
     */
    private GiftSecondPage secondPage;
    /**
     * Indexed by pager position; an entry stays null until showPage builds it, so every read
     * checks for null.
     */
    private GiftPage[] giftPages;
    private DrawGiftView drawGiftView;
    /**
     * Count sent to the server as text, default "1"; a page replaces it through setGiftCount, and
     * a type-3 send replaces it with the drawn point count. The success path parses it with
     * Integer.parseInt when it reduces backpack stock.
     */
    private String giftCount = "1";
    private View drawPanel;
    private ForegroundColorSpan style1;
    private ViewPager viewPager;
    /**
     * Read again inside the send callback, so a second send before the first reply returns
     * replaces the gift that the first reply's handling sees.
     */
    private LiveGiftBean selectedGift;
    @Override
    protected int getLayoutResId() {
        return ItemLayoutIds.dialogLiveGift;
    }

    /**
     * True while the countdown view is shown; startCountdown uses it so a repeat call only resets
     * the number and does not hide the send button again.
     */
    private boolean timerActive;
    @Override
    protected void configureWindow(Window window) {
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the panel spans the screen
        // width at the bottom, and a dim of 0 leaves the room behind it undimmed.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
    }

    /**
     * Reached from a page's send button and from the countdown view. It validates the gift and
     * receivers, then posts the send; all later work happens in the callback.
     */
    public void sendGift() {
        AppLogger.log("GiftDebug", "=== sendGift() called ===");
        AppLogger.log("GiftDebug", "mLiveUid=" + liveUid + ", mStream=" + liveStream);

        // Uses the page currently shown; that entry is null if showPage has not built it yet, such
        // as before fetchInfo answers.
        GiftPage viewHolder = giftPages[viewPager.getCurrentItem()];
        if (viewHolder == null) {
            AppLogger.log("GiftDebug", "sendGift FAILED: viewHolder is null");
            return;
        }
        selectedGift = viewHolder.getSelectedGift();
        if (TextUtils.isEmpty(liveUid) || TextUtils.isEmpty(liveStream) || selectedGift == null) {
            AppLogger.log("GiftDebug", "sendGift FAILED: mLiveUid empty=" + TextUtils.isEmpty(liveUid) + ", mStream empty=" + TextUtils.isEmpty(liveStream) + ", mLiveGiftBean null=" + (selectedGift == null));
            return;
        }
        AppLogger.log("GiftDebug", "Gift selected: id=" + selectedGift.getId() + ", name=" + selectedGift.getName() + ", type=" + selectedGift.getType() + ", mark=" + selectedGift.getMark());
        // A mark-2 gift can only be sent when the viewer's guard type is 2; any other guard type
        // shows a tip and stops.
        if (guardInfo != null && selectedGift.getMark() == 2) {
            if (guardInfo.getMyGuardType() != 2) {
                AppLogger.log("GiftDebug", "sendGift blocked: guard gift tip shown");
                ToastUtil.showRes(ResourceIds.guardGiftTip);
                return;
            }
        }

        // A type-3 gift needs at least 10 drawn points, and the point count becomes the gift
        // count: 25 points send giftCount "25". If the view or its list is null, giftCount keeps
        // its value.
        if (selectedGift.getType() == 3) {
            if (drawGiftView != null) {
                List<PointF> points = drawGiftView.getPointList();
                if (points != null) {
                    if (points.size() < 10) {
                        ToastUtil.showRes(ResourceIds.drawGiftTooFewPoints);
                        return;
                    } else {
                        // Update gift count.
                        giftCount = String.valueOf(points.size());
                    }
                }
            }
        }

        String uids;
        int tempNumber = 1;
        // In a multi-user room the adapter returns an array whose element 0 is the uid string and
        // element 1 an Integer count of receivers. In a single-host room the host uid is the only
        // receiver and the count stays 1.
        if (((com.alraro.live.activity.LiveActivity) context).isMultiUserRoom()) {
            if (userAdapter != null) {
                Object[] uidArray = userAdapter.getCheckedUids();
                uids = (String) uidArray[0];
                tempNumber = (Integer) uidArray[1];
            } else {
                uids = null;
            }
        } else {
            uids = liveUid;
        }
        // An empty receiver string, including no adapter, stops the send with a prompt to choose a
        // receiver.
        if (TextUtils.isEmpty(uids)) {
            ToastUtil.showRes(ResourceIds.chooseReceiver);
            return;
        }
        AppLogger.log("GiftDebug", ">>> HTTP sendGift: liveUid=" + liveUid + ", stream=***"
                + ", toUids=" + uids + ", giftId=" + selectedGift.getId() + ", count=" + giftCount + ", isSticker=" + selectedGift.isSticker());
        // The count is copied to a final local so the anonymous callback can capture it for the
        // backpack reduction.
        final int finalNumber = tempNumber;
        // The fifth flag is 1 when the gift came from the backpack page, and the sixth is 1 for
        // stickers; the callback reads fields of this dialog, not copies.
        LiveApi.sendGift(liveUid, liveStream, uids, selectedGift.getId(), giftCount, selectedGift instanceof BackPackGiftBean ? 1 : 0, selectedGift.isSticker() ? 1 : 0, new ApiCallback() {
            @Override
            public void onError() {
                AppLogger.log("GiftDebug", "HTTP sendGift ERROR: network error!");
                super.onError();
            }

            @Override
            public void onFinish() {
                AppLogger.log("GiftDebug", "HTTP sendGift onFinish");
                super.onFinish();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                AppLogger.log("GiftDebug", "<<< HTTP sendGift SUCCESS: code=" + code + ", msg=" + msg + ", info.length=" + (info != null ? info.length : 0));
                if (info != null && info.length > 0) {
                    AppLogger.log("GiftDebug", "Response info[0]=" + info[0]);
                }
                // Code 0 is success; info[0] is a JSON object carrying coin, level, gifttoken and
                // the optional swf, swftype and swftime.
                if (code == 0) {
                    if (info.length > 0) {
                        JSONObject object = JSON.parseObject(info[0]);
                        String coin = object.getString("coin");
                        AppLogger.log("GiftDebug", "Parsed coin=" + coin + ", gifttoken=***");
                        UserBean userBean = UserSession.getInstance().getUserBean();
                        // Coin and level go to the session user, both coin pages and the activity,
                        // the same targets as applyCoinToViews, though no CoinChangeEvent is
                        // posted here.
                        if (userBean != null) {
                            userBean.setLevel(object.getIntValue("level"));
                            userBean.setCoin(coin);
                        }
                        if (firstPage != null) {
                            firstPage.setCoin(coin);
                        }
                        if (secondPage != null) {
                            secondPage.setCoin(coin);
                        }
                        ((com.alraro.live.activity.LiveActivity) context).onCoinChanged(coin);
                        AppLogger.log("GiftDebug", "mContext=" + (context != null ? context.getClass().getSimpleName() : "null") + ", mLiveGiftBean=" + (selectedGift != null ? selectedGift.getName() : "null"));
                        if (context != null && selectedGift != null) {
                            // The three animation fields fall back to "", 0 and 0 when the reply
                            // leaves them out.
                            String swf = "";
                            if (object.containsKey("swf")) {
                                swf = object.getString("swf");
                            }
                            int swftype = 0;
                            if (object.containsKey("swftype")) {
                                swftype = object.getIntValue("swftype");
                            }
                            float swftime = 0;
                            if (object.containsKey("swftime")) {
                                swftime = object.getFloatValue("swftime");
                            }
                            AppLogger.log("GiftDebug", "--- About to call sendGiftMessage: type=" + selectedGift.getType() + ", giftToken=***");
                            // Type-3 gifts send the points as a JSON string plus the canvas width
                            // and height, then dismiss and return, so the sticker message,
                            // countdown and backpack reduction never run for them.
                            if (selectedGift.getType() == 3) {
                                if (GiftPanelDialog.this.drawGiftView != null) {
                                    List<PointF> points = GiftPanelDialog.this.drawGiftView.getPointList();
                                    ((com.alraro.live.activity.LiveActivity) GiftPanelDialog.this.context).sendGiftMessage(GiftPanelDialog.this.selectedGift, object.getString("gifttoken"), JSON.toJSONString(points), GiftPanelDialog.this.drawGiftView.getWidth(), GiftPanelDialog.this.drawGiftView.getHeight(), swf, swftype, swftime);
                                }
                                dismissDialog();
                                return;
                            } else {
                                ((com.alraro.live.activity.LiveActivity) GiftPanelDialog.this.context).sendGiftMessage(GiftPanelDialog.this.selectedGift, object.getString("gifttoken"), null, 0, 0, swf, swftype, swftime);
                                AppLogger.log("GiftDebug", "--- sendGiftMessage call done");
                            }
                            // Stickers also post a chat line built from a resource format and the
                            // gift name.
                            if (selectedGift.isSticker()) {
                                ((com.alraro.live.activity.LiveActivity) GiftPanelDialog.this.context).sendChatMessage(String.format(ResourceUtil.getString(ResourceIds.stickerSent), GiftPanelDialog.this.selectedGift.getName()));
                            }
                            // Only type-0 gifts start the resend countdown.
                            if (selectedGift.getType() == 0) {
                                GiftPanelDialog.this.startCountdown();
                            }
                            // Stock drops by count times receivers: giftCount "10" sent to 3
                            // checked users removes 30.
                            if (GiftPanelDialog.this.selectedGift instanceof BackPackGiftBean) {
                                if (GiftPanelDialog.this.backpackPage != null) {
                                    backpackPage.reduceGiftCount(selectedGift.getId(), Integer.parseInt(GiftPanelDialog.this.giftCount) * finalNumber);
                                }
                            }
                        } else {
                            AppLogger.log("GiftDebug", "sendGiftMessage NOT called: mContext null=" + (GiftPanelDialog.this.context == null) + " or mLiveGiftBean null=" + (GiftPanelDialog.this.selectedGift == null));
                        }

                    }
                } else {
                    // Any non-zero code ends a running countdown; 1001 opens the exchange flow,
                    // and any other code shows the server message.
                    AppLogger.log("GiftDebug", "HTTP sendGift FAILED: code=" + code + ", msg=" + msg);
                    GiftPanelDialog.this.stopCountdown();
                    if (code == 1001) {
                        GiftPanelDialog.this.showExchangeDialog();
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }
        });
    }

    /**
     * Clears the flag, drops any pending tick, hides the countdown view and shows the send button
     * again on the current page. Callers are gift selection, page change, a failed send and the
     * last tick.
     */
    private void stopCountdown() {
        timerActive = false;
        if (countdownHandler != null) {
            countdownHandler.removeMessages(100);
        }
        if (countdownView != null && countdownView.getVisibility() == View.VISIBLE) {
            countdownView.setVisibility(View.INVISIBLE);
        }
        if (viewPager != null) {
            GiftPage viewHolder = giftPages[viewPager.getCurrentItem()];
            if (viewHolder != null) {
                viewHolder.setSendButtonVisible(true);
            }
        }
    }

    public void setGuardInfo(LiveGuardInfo info) {
        guardInfo = info;
    }

    @Override
    public void setGiftCount(String count) {
        giftCount = count;
    }

    @Override
    public void onGiftSelected(LiveGiftBean gift) {
        // A running countdown is ended so a resend cannot carry over to a newly chosen gift.
        stopCountdown();
        // For type 3 the canvas is cleared and the drawing panel shown, and the gift icon is
        // loaded and passed to the canvas with setBitmap. A failed load or a non-bitmap drawable
        // leaves the canvas without a new bitmap.
        if (gift.getType() == 3) {
            if (drawGiftView != null) {
                drawGiftView.clear();
            }
            if (drawPanel.getVisibility() != View.VISIBLE) {
                drawPanel.setVisibility(View.VISIBLE);
            }
            ImageLoader.loadDrawable(context, gift.getIcon(), new ImageLoader.ImageCallback() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onLoaded(Drawable drawable) {
                    if (drawable != null) {
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            if (drawGiftView != null) {
                                drawGiftView.setBitmap(bitmap);
                            }
                        }
                    }
                }
            });
        } else {
            // Any other type clears the canvas and hides the drawing panel.
            if (drawGiftView != null) {
                drawGiftView.clear();
            }
            if (drawPanel.getVisibility() == View.VISIBLE) {
                drawPanel.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSendRequested() {
        sendGift();
    }

    @Override
    public void onRechargeRequested() {
        dismissAndOpenRecharge();
    }

    private void dismissAndOpenRecharge() {
        // The panel closes before the wallet screen opens.
        dismissDialog();
        ActivityLauncher.openWallet(context);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private SpannableStringBuilder spannable;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Setup order matters: pageCount must be final before giftPages is sized, and fetchInfo
        // runs last because its callback builds page 0 into the pager made here.
        super.onActivityCreated(savedInstanceState);
        View view = findViewById(ViewIds.giftPanel);
        if (view != null) {
            // The gift list, send group and count group each get their own background built from
            // the same two colors.
            GradientBackground gradientBackground = new GradientBackground(0x4DF5F0F5, DensityUtil.dp2px(14), DensityUtil.dp2px(1), -4565024, -8346658);
            view.setBackground(gradientBackground);
        }

        View sendView = findViewById(ViewIds.sendGroup);
        if (sendView != null) {
            GradientBackground gradientBackground = new GradientBackground(0x10FFFFFF, DensityUtil.dp2px(10), DensityUtil.dp2px(1), -4565024, -8346658);
            sendView.setBackground(gradientBackground);
        }

        View countView = findViewById(ViewIds.countGroup);
        if (countView != null) {
            ColorBackground colorBackground = new ColorBackground(-4565024, -8346658);
            countView.setBackground(colorBackground);
        }

        viewPager = (ViewPager) findViewById(ViewIds.viewPager);

        // A third page is only added in single-host rooms where the session enables the extra tab;
        // otherwise pageCount stays 2.
        if (!((com.alraro.live.activity.LiveActivity) context).isMultiUserRoom() && UserSession.getInstance().isExtraGiftTabEnabled()) {
            pageCount = 3;
        }

        if (pageCount > 1) {
            // A limit of pageCount - 1 keeps every page frame attached, so built pages are not
            // torn down when the user swipes away.
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }

        giftPages = new GiftPage[pageCount];
        pageViews = new ArrayList();
        for (int i = 0; i < pageCount; i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageViews.add(frameLayout);
        }
        viewPager.setAdapter(new PageAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Builds or reloads the selected page and ends any countdown. The drawing panel
                // shows again only on position 0 while the first page still holds a type-3 gift,
                // and hides on other positions.
                showPage(position);
                stopCountdown();
                if (giftPages != null && giftPages.length > 0) {
                    GiftPage giftPage = giftPages[0];
                    if (giftPage != null) {
                        LiveGiftBean gift = giftPage.getSelectedGift();
                        if (gift != null && gift.getType() == 3) {
                            if (position == 0) {
                                if (drawPanel.getVisibility() != View.VISIBLE) {
                                    drawPanel.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (drawPanel.getVisibility() == View.VISIBLE) {
                                    drawPanel.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        });

        MagicIndicator indicator = (MagicIndicator) findViewById(ViewIds.indicator);
        final String[] tabTitles;
        // Titles follow showPage's layout: with 3 pages position 1 is the second gift page and
        // position 2 the backpack; with 2 pages position 1 is the backpack.
        if (pageCount == 3) {
            tabTitles = new String[]{ResourceUtil.getString(ResourceIds.giftTab), ResourceUtil.getString(ResourceIds.secondGiftTab), ResourceUtil.getString(ResourceIds.extraTab)};
        } else {
            tabTitles = new String[]{ResourceUtil.getString(ResourceIds.giftTab), ResourceUtil.getString(ResourceIds.extraTab)};
        }
        CommonNavigator navigatorView = new CommonNavigator(context);
        navigatorView.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicATORView = new LinePagerIndicator(context);
                indicATORView.setMode(1);
                indicATORView.setXOffset(DensityUtil.dp2px(5));
                indicATORView.setRoundRadius(DensityUtil.dp2px(2));
                indicATORView.setColors(DrawableUtil.getColor(GiftPanelDialog.this.context, ColorIds.indicatorColor));
                return indicATORView;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                TabTextView tabTextView = new TabTextView(context);
                tabTextView.setNormalColor(DrawableUtil.getColor(GiftPanelDialog.this.context, ColorIds.tabNormal));
                tabTextView.setSelectedColor(DrawableUtil.getColor(GiftPanelDialog.this.context, ColorIds.tabSelected));
                tabTextView.setText(tabTitles[position]);
                tabTextView.setTextSize(16);
                tabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // A tab tap moves the pager, and ViewPagerHelper.bind keeps the
                            // indicator in step with swipes.
                            viewPager.setCurrentItem(position);
                        }
                    }
                });
                return tabTextView;
            }
        });
        indicator.setNavigator(navigatorView);
        ViewPagerHelper.bind(indicator, viewPager);

        countdownView = rootView.findViewById(ViewIds.countdown);
        // Tapping the countdown view sends the same gift again through onClick while the countdown
        // runs.
        countdownView.setOnClickListener(this);
        countdownText = (TextView) rootView.findViewById(ViewIds.countdownText);

        hintText = ResourceUtil.getString(ResourceIds.comboHint);
        hintSecondText = ResourceUtil.getString(ResourceIds.comboHintSecond);

        rootView.findViewById(ViewIds.dismissArea).setOnClickListener(this);
        rootView.findViewById(ViewIds.closeButton).setOnClickListener((view1) -> onCloseClick(view1));
        drawPanel = findViewById(ViewIds.drawPanel);
        swipeHintView = findViewById(ViewIds.drawHint);
        tipView = (TextView) findViewById(ViewIds.drawTip);
        tipText = ResourceUtil.getString(ResourceIds.drawGiftTip);
        spannable = new SpannableStringBuilder();
        style1 = new ForegroundColorSpan(DrawableUtil.getColor(context, ColorIds.indicatorColor));

        drawGiftView = (DrawGiftView) findViewById(ViewIds.drawGiftView);
        // The swipe hint hides once any point is drawn and reappears when the canvas count falls
        // to zero.
        drawGiftView.setActionListener(new DrawGiftView.ActionListener() {
            @Override
            public void onPointCountChanged(int pointCount) {
                onDrawPoints(pointCount);
                if (pointCount > 0) {
                    if (swipeHintView != null && swipeHintView.getVisibility() == View.VISIBLE) {
                        swipeHintView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (swipeHintView != null && swipeHintView.getVisibility() != View.VISIBLE) {
                        swipeHintView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Each message 100 lowers countdown by one; at zero the countdown stops, otherwise the
        // text shows the seconds left and the next tick is queued. Starting from 5 the text reads
        // 4s, 3s, 2s, 1s, and the fifth tick stops it. The chain only continues while
        // countdownText is non-null.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                --countdown;
                if (countdown == 0) {
                    stopCountdown();
                } else {
                    if (countdownText != null) {
                        countdownText.setText(countdown + "s");
                        if (countdownHandler != null) {
                            countdownHandler.sendEmptyMessageDelayed(100, 1000);
                        }
                    }
                }
            }
        };

        // Without these arguments liveUid and liveStream stay null, and sendGift refuses every
        // send.
        Bundle args = getArguments();
        if (args != null) {
            liveUid = args.getString("liveUid");
            liveStream = args.getString("liveStream");
        }

        // Multi-user rooms show a horizontal receiver list built from the activity's room users.
        if (((com.alraro.live.activity.LiveActivity) context).isMultiUserRoom()) {
            RecyclerView userlist = (RecyclerView) findViewById(ViewIds.userList);
            userlist.setVisibility(View.VISIBLE);
            userlist.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            List options = ((com.alraro.live.activity.LiveActivity) context).getRoomUserList();
            userAdapter = new GiftListAdapter(context, options);
            userlist.setAdapter(userAdapter);
        }

        fetchInfo();
    }

    /**
     * Builds a page the first time its position is shown and reloads its data every time. Position
     * 0 is the first gift page, position 1 is the second gift page with 3 pages or the backpack
     * with 2, and position 2 is the backpack. Pages are stored in giftPages before init, so later
     * calls skip construction.
     */
    private void showPage(int position) {
        if (giftPages != null) {
            GiftPage viewHolder = giftPages[position];
            if (viewHolder == null) {
                if (pageViews != null && position < pageViews.size()) {
                    FrameLayout frameLayout = (FrameLayout) pageViews.get(position);
                    if (frameLayout == null) {
                        return;
                    }
                    if (position == 0) {
                        viewHolder = firstPage = new GiftFirstPage(context, frameLayout, liveUid, liveStream);
                        firstPage.setGiftPageListener(this);
                    } else if (position == 1) {
                        if (pageCount == 3) {
                            viewHolder = secondPage = new GiftSecondPage(context, frameLayout, liveUid, liveStream);
                            secondPage.setGiftPageListener(this);
                        } else {
                            viewHolder = backpackPage = new BackpackDialog(context, frameLayout, liveUid, liveStream);
                            backpackPage.setGiftPageListener(this);
                        }
                    } else if (position == 2) {
                        viewHolder = backpackPage = new BackpackDialog(context, frameLayout, liveUid, liveStream);
                        backpackPage.setGiftPageListener(this);
                    }
                    if (viewHolder == null) {
                        return;
                    }
                    giftPages[position] = viewHolder;
                    viewHolder.init();
                }
            }
            if (viewHolder != null) {
                viewHolder.loadData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The countdown view resends the selected gift, and the dismiss area closes the panel.
        if (id == ViewIds.countdown) {
            sendGift();
        } else if (id == ViewIds.dismissArea) {
            dismissDialog();
        }
    }

    private View swipeHintView;
    private int pageCount = 2;
    private int countdown;
    @Override
    public void onDestroy() {
        // Every queued tick is removed and the handler set to null, so a late callback that calls
        // startCountdown or stopCountdown queues nothing. Requests are then cancelled by their
        // tags.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;

        LiveApi.cancel("getGiftList");
        LiveApi.cancel("getCoin");
        LiveApi.cancel("sendGift");
        super.onDestroy();
    }

    private void onDrawPoints(int pointCount) {
    }

    /**
     * Each call resets the count to 5 and removes a pending tick before queueing a new one, so
     * only one tick chain runs. Only the first call in a run hides the current page's send button
     * and shows the countdown view.
     */
    private void startCountdown() {
        if (countdownText != null) {
            countdownText.setText("5s");
        }
        countdown = 5;
        if (countdownHandler != null) {
            countdownHandler.removeMessages(100);
            countdownHandler.sendEmptyMessageDelayed(100, 1000);
        }

        if (!timerActive) {
            timerActive = true;
            if (viewPager != null) {
                GiftPage viewHolder = giftPages[viewPager.getCurrentItem()];
                if (viewHolder != null) {
                    viewHolder.setSendButtonVisible(false);
                }
            }
            if (countdownView != null && countdownView.getVisibility() != View.VISIBLE) {
                countdownView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyCoinToViews(String coinStr) {
        // An empty value is ignored, so a coin reply without "coin" changes nothing.
        if (TextUtils.isEmpty(coinStr)) {
            return;
        }
        // Persist in UserSession and refresh gift panel coin display.
        UserBean userBean = UserSession.getInstance().getUserBean();
        if (userBean != null) {
            userBean.setCoin(coinStr);
        }
        if (firstPage != null) {
            firstPage.setCoin(coinStr);
        }
        if (secondPage != null) {
            secondPage.setCoin(coinStr);
        }
        if (context != null) {
            ((com.alraro.live.activity.LiveActivity) context).onCoinChanged(coinStr);
        }
        // Unlike the send path, this also posts a CoinChangeEvent for other listeners.
        AppEventBus.getDefault().post(new CoinChangeEvent(coinStr));
    }

    /**
     * A 1001 reply leads here. After the debounce it asks for the wallet balance: a balance below
     * 1 opens the wallet, and otherwise an exchange dialog starts with that balance.
     */
    private void showExchangeDialog() {
        if (context == null) {
            return;
        }
        // 防抖：2s 内重复的 1001 结果直接忽略
        long now = System.currentTimeMillis();
        // With the last prompt at 10000 ms, a reply at 11500 ms is ignored since 1500 < 2000, and
        // one at 12000 ms goes through.
        if (now - lastExchangeTime < 2000) {
            AppLogger.log("GiftDebug", "余额不足弹窗去抖：忽略重复的 1001 结果");
            return;
        }
        lastExchangeTime = now;

        ToastUtil.show("余额不足");
        // 查询钱包余额以决定是否弹出兑换对话框。
        CommonHttpApi.getWalletBalance(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The reply needs code 0 and at least two entries; only info[0] is read, as the
                // balance.
                if (code == 0 && info != null && info.length >= 2) {
                    double balance;
                    try {
                        balance = Double.parseDouble(info[0]);
                    } catch (NumberFormatException e) {
                        AppLogger.log("GiftDebug", "钱包余额解析失败: " + info[0]);
                        ToastUtil.show("余额查询失败，请稍后重试");
                        return;
                    }
                    if (balance < 1) {
                        AppLogger.log("GiftDebug", "钱包余额不足以兑换: balance=" + balance);
                        ToastUtil.show("钱包余额不足，请先充值");
                        ActivityLauncher.openWallet(context);
                        return;
                    }
                    // The callback can arrive after the fragment is detached, so no dialog is
                    // built then.
                    if (!isAdded()) {
                        return;
                    }
                    ExchangeDiamondDialog dialog = new ExchangeDiamondDialog(context, balance);
                    dialog.setListener((newBalance, newCoin, diamondGot) -> {
                        AppLogger.log("GiftDebug", "兑换成功: newBalance=" + newBalance + ", newCoin=" + newCoin + ", diamondGot=" + diamondGot);
                        // 兑换成功后刷新本地金币展示
                        if (newCoin >= 0) {
                            String coinStr = formatCoin(String.valueOf(newCoin));
                            applyCoinToViews(coinStr);
                        } else {
                            fetchCoin();
                        }
                    });
                    dialog.show();
                } else {
                    AppLogger.log("GiftDebug", "查询钱包余额失败: code=" + code + ", msg=" + msg);
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "余额查询失败，请稍后重试" : msg);
                }
            }

            @Override
            public void onError() {
                AppLogger.log("GiftDebug", "查询钱包余额网络异常，无法拉起兑换弹窗");
                ToastUtil.show("余额查询失败，请稍后重试");
            }
        });
    }

    /**
     * Drops a zero fraction: "12.0" gives "12", "12.5" stays "12.5", empty gives "0", and text
     * that is not a number comes back unchanged.
     */
    private static String formatCoin(String coinStr) {
        if (TextUtils.isEmpty(coinStr)) {
            return "0";
        }
        try {
            double val = Double.parseDouble(coinStr);
            long asLong = (long) val;
            if (val == asLong) {
                return String.valueOf(asLong);
            }
            return String.valueOf(val);
        } catch (NumberFormatException e) {
            return coinStr;
        }
    }

    /**
     * Reads "coin" from the JSON in info[0] and hands it to applyCoinToViews; other replies are
     * ignored.
     */
    private void fetchCoin() {
        LiveApi.getCoin(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(info[0]);
                    if (object != null) {
                        String coin = object.getString("coin");
                        applyCoinToViews(coin);
                    }
                }
            }
        });
    }

    /**
     * Reads the "info" integer from data, whether data is an object or an array whose first
     * element is an object. In any other shape the static value keeps what it held. Both success
     * and error end in showPage(0), which builds the first page.
     */
    private void fetchInfo() {
        LiveApi.getLiveGiftInfo(liveUid, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showPage(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                Object data = object.get("data");
                if (data instanceof JSONObject) {
                    JSONObject tempObject = (JSONObject) data;
                    info = tempObject.getIntValue("info");
                } else if (data instanceof JSONArray) {
                    JSONArray tempArray = (JSONArray) data;
                    if (tempArray.size() > 0 && tempArray.get(0) instanceof JSONObject) {
                        JSONObject tempObject = (JSONObject) tempArray.get(0);
                        info = tempObject.getIntValue("info");
                    }
                }


                showPage(0);
            }
        });
    }
}
