package com.alraro.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of screen that is not a fragment: it inflates its layout (getLayoutId, or getLayoutRes)
 * into the parent it is given when it is built, and is then driven by its owner (init, the
 * lifecycle calls, release).
 * The subclasses name the context, the parent and the inflated view in several ways; every name
 * here refers to the same object.
 */
public abstract class BaseViewHolder {

    protected Context context;
    protected Context mContext;

    protected ViewGroup parentView;
    protected ViewGroup mParentView;
    protected ViewGroup container;
    protected ViewGroup group;

    protected View view;
    protected View contentView;
    protected View mContentView;
    protected View rootView;
    protected View itemView;

    /** Whether the view is in its parent. */
    protected boolean attached;

    /**
     * The arguments are handed to bindArguments and readArguments before the layout is inflated,
     * so getLayoutId and the views can depend on them.
     */
    public BaseViewHolder(Context context, ViewGroup parentView, Object... args) {
        this.context = context;
        this.mContext = context;
        this.activity = context;
        this.parentView = parentView;
        this.mParentView = parentView;
        this.container = parentView;
        this.group = parentView;
        bindArguments(args);
        readArguments(args);
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            layoutId = getLayoutRes();
        }
        View v = LayoutInflater.from(context).inflate(layoutId, parentView, false);
        this.view = v;
        this.contentView = v;
        this.mContentView = v;
        this.rootView = v;
        this.itemView = v;
        // a RecyclerView adds its items itself
        if (parentView != null && !(parentView instanceof androidx.recyclerview.widget.RecyclerView)) {
            parentView.addView(v);
            attached = true;
        }
    }

    protected void bindArguments(Object... args) {
    }

    protected void readArguments(Object... args) {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutRes() {
        return 0;
    }

    /** The owner's call after building the holder; the subclasses fill in initView or initViews. */
    public void init() {
        initView();
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    public View getView() {
        return view;
    }

    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    protected boolean canClick() {
        return ClickThrottle.canClick();
    }

    /** Puts the view back into the parent, once. */
    public void onAttach() {
        if (parentView != null && view != null && view.getParent() == null) {
            parentView.addView(view);
        }
        attached = view != null && view.getParent() != null;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Takes the view out of whatever holds it. */
    public void onDetach() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        attached = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Stops what the holder animates; onDestroy calls it. */
    public void cancelAnimations() {
    }

    public void onDestroy() {
        cancelAnimations();
    }

    public void release() {
        releaseResources();
    }

    /** The holder's gift animation views may be added now (a live room's holder adds them). */
    public void onAttachGiftView() {
    }

    /** The holder's view is being taken down; stop its requests and timers. */
    public void onDetachView() {
    }

    /** The context the holder was built with (the hosting activity). */
    protected Context activity;
    /** Puts the view into the parent unless it is there already (RankActivity's tabs, HomeTabsView's pages). */
    public void addToParent() {
        onAttach();
    }

    /** Frees what the holder holds (players, listeners); release calls it. */
    public void releaseResources() {
    }
}
