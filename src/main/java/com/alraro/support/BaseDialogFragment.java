package com.alraro.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * Subclasses supply the layout, style, cancelable flag and window setup. This base builds the
 * Dialog from them and reports creation and destruction to an optional listener.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context context;
    protected View rootView;
    private LifecycleListener listener;

    public interface LifecycleListener {
        void onDialogCreated(BaseDialogFragment dialogFragment);

        void onDialogDestroyed(BaseDialogFragment dialogFragment);
    }

    protected abstract void configureWindow(Window window);

    protected boolean isDialogCancelable() { return canCancel(); }

    protected abstract int getLayoutResId();

    protected abstract int getStyle();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
        Context context;
        context = activityWeakReference.get();
        this.context = context;
        this.mContext = context;
        // Inflated with no parent, so the layout's root parameters are not tied to any container.
        // The Dialog hosts the view as its content.
        this.rootView = LayoutInflater.from(context).inflate(getLayoutResId(), (ViewGroup) null);
        Dialog dialog = new Dialog(this.context, getStyle());
        dialog.setContentView(this.rootView);
        dialog.setCancelable(isDialogCancelable());
        // DialogFragment applies its own cancelable flag to its dialog, so both are set from the
        // same value.
        setCancelable(isDialogCancelable());
        dialog.setCanceledOnTouchOutside(isDialogCancelable());
        Window window = dialog.getWindow();
        configureWindow(window);
        return dialog;
    }

    protected boolean canClick() {
        return ClickThrottle.a();
    }

    /**
     * Returns null until onCreateDialog has inflated rootView.
     */
    protected <T extends View> T findViewById(int id) {
        View view = this.rootView;
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LifecycleListener lifecycleListener = this.listener;
        if (lifecycleListener != null) {
            lifecycleListener.onDialogCreated(this);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is told before super.onDestroy and then dropped, so the fragment keeps no
        // reference to it.
        LifecycleListener lifecycleListener = this.listener;
        if (lifecycleListener != null) {
            lifecycleListener.onDialogDestroyed(this);
        }
        this.listener = null;
        super.onDestroy();
    }

    /** The dialog this fragment shows, or null before it is created. */
    protected Dialog getShownDialog() {
        return getDialog();
    }

    /** Dismisses the dialog; allowed after the host's state is saved. */
    protected void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /** Whether back and a touch outside close the dialog; the subclasses say so here or in isDialogCancelable. */
    protected boolean canCancel() {
        return true;
    }

    /** Same as findViewById. */
    protected View findView(int id) {
        return findViewById(id);
    }

    /** Same as dismissDialog. */
    protected void close() {
        dismissDialog();
    }

    /** The host activity, as the dialogs that name it mContext read it; set with context in onCreateDialog. */
    protected Context mContext;

    /** Shows this dialog with the given fragment manager and tag. */
    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
