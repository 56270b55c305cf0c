package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel shown over part of a screen (a profile, a live room's web or goods panel) as a view holder: attach puts
 * it into its container, start builds its views and content, loadData fills it, hide or back takes it out again,
 * release tears the content down.
 */
public abstract class BaseDialogView extends BaseViewHolder implements View.OnClickListener {

    public BaseDialogView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /** Base views every panel shares; the subclasses' initView calls it first: each view of the layout with an id
     * (not a container) reports its taps to onClick. */
    protected void initBase() {
        bindClicks(view);
    }

    private void bindClicks(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                bindClicks(((ViewGroup) v).getChildAt(i));
            }
        } else if (v.getId() != View.NO_ID) {
            v.setOnClickListener(this);
        }
    }

    /** Shows the panel in its container. */
    public void attach() {
        onAttach();
    }

    /** Builds the views, then the content. */
    public void start() {
        init();
        createContent();
    }

    /** Content made in code once the views exist (a web page's view, …). */
    public void createContent() {
    }

    /** Undoes createContent. */
    public void destroyContent() {
    }

    /** Fills the panel; by default it loads the panel's entry page. */
    public void loadData() {
        loadEntryUrl();
    }

    public void loadEntryUrl() {
    }

    /** Takes the panel out of its container. */
    public void hide() {
        onDetach();
        onHide();
    }

    /** Called after the panel was hidden. */
    public void onHide() {
    }

    /** Back while the panel shows: the panel hides. */
    public void onBackPressed2() {
        hide();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void release() {
        destroyContent();
        super.release();
    }
}
