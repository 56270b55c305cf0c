package com.alraro.support;

/** The share dialog under the name the user page uses: a ShareDialogFragment whose listener is a Listener. */
public class LiveShareDialogFragment extends ShareDialogFragment {

    public interface Listener extends ShareDialogFragment.ShareListener {
    }

    public void setListener(Listener listener) {
        setShareListener(listener);
    }
}
