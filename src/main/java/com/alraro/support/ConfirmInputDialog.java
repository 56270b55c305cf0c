/*
 * Shows a modal dialog with cancel, alternate and confirm buttons and reports the chosen button to
 * a ConfirmListener. Callers set the mode, target text and listener before use. In mode 1 the
 * dialog shows an input layout and confirms only when the MD5 of the trimmed input matches the
 * target. Modes 2 and 3 show a message formatted with the target text and the current user's
 * nickname. The Back key is consumed, isDialogCancelable returns false, and this class dismisses
 * the dialog only in onClick.
 */
package com.alraro.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 通用确认/输入弹窗：模式 1 为输入校验，模式 2、3 为文本确认。
 */
public class ConfirmInputDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Mode values passed to setModeAndTarget. Any other value, including the default 0, gets the
     * confirm layout and leaves the message view as the layout defines it.
     */
    private static final int MODE_DELETE_CONFIRM = 2;
    private static final int MODE_PASSWORD_INPUT = 1;
    private static final int MODE_TEXT_CONFIRM = 3;

    /**
     * In mode 1 this holds the expected digest; in modes 2 and 3 it is the first format argument.
     */
    private String targetText;
    private int mode;
    private ConfirmListener listener;
    private EditText inputField;

    public interface ConfirmListener {
        void onAlternate();

        void onCancel();

        void onConfirm();
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected int getStyle() {
        return LayoutIds.CONFIRM_INPUT_STYLE;
    }

    /**
     * The layout depends on mode, so setModeAndTarget has to be called before this is queried, or
     * mode 1 gets the confirm layout.
     */
    @Override
    protected int getLayoutResId() {
        if (mode == MODE_PASSWORD_INPUT) {
            return ItemLayoutIds.INPUT_DIALOG;
        }
        return ItemLayoutIds.CONFIRM_DIALOG;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dp(250);
        // -2 is WindowManager.LayoutParams.WRAP_CONTENT and 17 is Gravity.CENTER, so the window is
        // 250 dp wide, as tall as its content and centered.
        params.height = -2;
        params.gravity = 17;
        window.setAttributes(params);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setModeAndTarget(int mode, String targetText) {
        this.mode = mode;
        this.targetText = targetText;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        findViewById(ViewIds.cancelButton).setOnClickListener(this);
        findViewById(ViewIds.alternateButton).setOnClickListener(this);
        findViewById(ViewIds.confirmButton).setOnClickListener(this);
        TextView textView = (TextView) findViewById(ViewIds.messageText);
        // Mode 1 returns here and never reads the nickname.
        if (mode == MODE_PASSWORD_INPUT) {
            inputField = (EditText) findViewById(ViewIds.inputEdit);
            textView.setText(ResourceUtil.getString(ResourceIds.inputTitle));
            return;
        }
        String nickname = UserSession.current().getNickname();
        if (mode == MODE_DELETE_CONFIRM) {
            // Both message modes pass targetText first and the nickname second, so each format
            // resource needs two string placeholders in that order.
            textView.setText(String.format(ResourceUtil.getString(ResourceIds.confirmTextTarget), targetText, nickname));
        } else if (mode == MODE_TEXT_CONFIRM) {
            textView.setText(String.format(ResourceUtil.getString(ResourceIds.deleteTextTarget), targetText, nickname));
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener set, every button is ignored and the dialog stays open.
        if (listener == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == ViewIds.cancelButton) {
            dismissDialog();
            listener.onCancel();
            return;
        }
        if (viewId == ViewIds.alternateButton) {
            dismissDialog();
            listener.onAlternate();
            return;
        }
        if (viewId == ViewIds.confirmButton) {
            if (mode == MODE_PASSWORD_INPUT) {
                EditText editText = inputField;
                // inputField is assigned only in onActivityCreated for mode 1, so without it the
                // click does nothing.
                if (editText == null) {
                    return;
                }
                // Surrounding whitespace is trimmed before the check and the hash, so input made
                // only of spaces counts as empty.
                String inputText = editText.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.show(ResourceUtil.getString(ResourceIds.inputEmptyTip));
                    return;
                }
                String encrypted = Md5Util.md5(inputText);
                // The comparison ignores letter case, so targetText may hold the digest in upper
                // or lower case. An empty digest never matches.
                if (!TextUtils.isEmpty(encrypted) && encrypted.equalsIgnoreCase(targetText)) {
                    dismissDialog();
                    listener.onConfirm();
                    return;
                }
                // On a mismatch the dialog stays open so the user can try again.
                ToastUtil.show(ResourceUtil.getString(ResourceIds.inputMismatchTip));
                return;
            }
            // Modes other than 1 confirm without any check.
            dismissDialog();
            listener.onConfirm();
        }
    }
}
