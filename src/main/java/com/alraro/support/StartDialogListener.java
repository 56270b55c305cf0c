package com.alraro.support;

/**
 * The choices of StartDialog: closed without a choice, open the anchor screen straight away, or
 * open it with the preview first.
 */
public interface StartDialogListener {

    void onClose();

    void onOpenLiveAnchor();

    void onOpenLiveAnchorAndStart();
}
