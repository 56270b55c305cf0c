/*
 * ActionMode that shows its title, subtitle and custom view in an ActionBarContextView and keeps
 * its own MenuBuilder. The menu reports selections and mode changes back here, and they are
 * forwarded to the ActionMode.Callback as item clicks and prepare calls. finish sends the single
 * destroy notification. Title and subtitle are not stored locally; they are read from and written
 * to the view.
 */
package com.alraro.support;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ToolbarActionMode extends ActionMode implements MenuBuilder.Callback {
    private Context context;
    private ActionBarContextView actionBarView;

    private ActionMode.Callback callback;
    private MenuBuilder menu;
    private boolean isFinished;
    private boolean isTitleOptional;
    private WeakReference customViewRef;

    public ToolbarActionMode(Context context, ActionBarContextView actionBarContextView, ActionMode.Callback callback, boolean isTitleOptional) {
        this.context = context;
        this.actionBarView = actionBarContextView;
        this.callback = callback;
        // 设置默认菜单
        menu = new MenuBuilder(actionBarContextView.getContext()).setDefaultShowAsAction(1);
        // Registering this as the menu callback routes selections to onMenuItemSelected and mode
        // changes to onMenuModeChange.
        menu.setCallback(this);
        this.isTitleOptional = isTitleOptional;
    }
    @Override
    public void finish() {
        // isFinished guards against repeated calls, so onDestroyActionMode runs at most once per
        // instance.
        if (!isFinished) {
            isFinished = true;
            callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        // Returns null if no view was set or if the weakly held view has been collected.
        return null != customViewRef ? (View) customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Creates a new inflater on each call, using the context view's context rather than the
        // constructor context.
        return new SupportMenuInflater(actionBarView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return actionBarView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return actionBarView.getTitle();
    }

    @Override
    public void invalidate() {
        // Lets the callback update the menu again; this is also triggered on menu mode changes.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return actionBarView.isTitleOptional();
    }

    @Override
    public void setSubtitle(int resId) {
        // Resolves the resource through the constructor context, then uses the CharSequence
        // overload.
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        super.setTitleOptionalHint(titleOptional);
        actionBarView.setTitleOptional(titleOptional);
    }

    @Override
    public void setCustomView(View view) {
        actionBarView.setCustomView(view);
        // The view is held weakly so this mode does not keep it alive; passing null clears it.
        customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBarView.setTitle(title);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        invalidate();
        // Re-prepares the menu before the overflow menu is shown.
        actionBarView.showOverflowMenu();
    }
}
