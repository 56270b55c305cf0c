/*
 * Shows a non-cancelable dialog fragment in one of four modes, set through setModeAndAnswer before
 * it is shown. Mode 1 asks for text and checks its hash against expectedAnswer. Modes 2 and 3 show
 * a notice built from expectedAnswer and the current user's nickname. Mode 4 asks whether to leave
 * the room. The mode picks the layout, the window width and the text set in onActivityCreated.
 * onClick then dismisses the dialog and either calls OnConfirmListener or exits the room through
 * the hosting LiveAudienceActivity.
 */
package com.alraro.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alraro.live.activity.LiveAudienceActivity;

public class VipDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Must be set before the user clicks, because onClick ignores every button while it is null.
     */
    private OnConfirmListener listener6;

    /**
     * 1 asks for input, 2 and 3 show formatted notices, and 4 is the leave-room prompt; any other
     * value gets the notice layout with its text left unchanged.
     */
    private int mode;
    /**
     * In mode 1 it is compared with the input's hash; in modes 2 and 3 it is the first format
     * argument.
     */
    private String expectedAnswer;
    private EditText inputField;

    /**
     * Exits only when the hosting context is a LiveAudienceActivity; in any other host nothing
     * happens.
     */
    private void leaveRoom() {
        Context context = this.context;
        if (context instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) context).exitRoom();
        }
    }

    private void squareImageView() {
        final View target = findViewById(ResourceIds2.ivCover);
        if (target == null || this.rootView == null) {
            return;
        }
        // Resize the view to a square once the root has been laid out
        Runnable syncSize = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (target == null || VipDialog.this.rootView == null) {
                    return;
                }
                int width = VipDialog.this.rootView.getWidth();
                // Before layout the root width is 0, so the runnable reposts itself until a
                // positive width is available.
                if (width <= 0) {
                    VipDialog.this.rootView.post(this);
                    return;
                }
                // For example, a 360 px wide root at a density where 16dp is 32 px makes the
                // target 328 by 328 px.
                int targetSize = width - DensityUtil.dp2px(16);
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.width = targetSize;
                layoutParams.height = targetSize;
                target.setLayoutParams(layoutParams);
            }
        };
        if (this.rootView.getWidth() > 0) {
            syncSize.run();
        } else {
            this.rootView.post(syncSize);
        }
    }

    @Override // com.alraro.support.BaseDialogFragment
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override // com.alraro.support.BaseDialogFragment
    protected int getStyle() {
        return LayoutIds.dialogStyle;
    }

    @Override // com.alraro.support.BaseDialogFragment
    protected int getLayoutResId() {
        int i = this.mode;
        if (i == 1) {
            return ItemLayoutIds.dialogPassword;
        }
        // Modes other than 1 and 4 share the notice layout.
        return i == 4 ? ItemLayoutIds.dialogLeaveRoom : ItemLayoutIds.dialogNotice;
    }

    @Override // com.alraro.support.BaseDialogFragment
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (this.mode == 4) {
            // -1 is MATCH_PARENT, so mode 4 spans the full width while the others are 250dp wide;
            // height -2 is WRAP_CONTENT, and gravity 17 is Gravity.CENTER.
            attributes.width = -1;
        } else {
            attributes.width = DensityUtil.dp2px(250);
        }
        attributes.height = -2;
        attributes.gravity = 17;
        window.setAttributes(attributes);
    }

    public void setListener(OnConfirmListener onConfirmListener) {
        this.listener6 = onConfirmListener;
    }

    public void setModeAndAnswer(int i, String passedValue) {
        this.mode = i;
        this.expectedAnswer = passedValue;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If no dialog is available, the key and cancel listeners are not attached, but the
        // buttons are still wired.
        final Dialog dialog = getShownDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override // android.content.DialogInterface.OnKeyListener
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Consume the back key
                    return i == 4;
                }
            });
        }
        findViewById(ResourceIds2.btnCancel).setOnClickListener(this);
        // btnClose is looked up only outside mode 4, since the leave-room layout is used without
        // it.
        if (this.mode != 4) {
            findViewById(ResourceIds2.btnClose).setOnClickListener(this);
        }
        findViewById(ResourceIds2.btnConfirm).setOnClickListener(this);
        TextView notice = (TextView) findViewById(ResourceIds2.tvContent);
        int i = this.mode;
        if (i == 1) {
            this.inputField = (EditText) findViewById(ResourceIds2.etInput);
            notice.setText(ResourceUtil.getString(ResourceIds.inputPrompt));
        } else if (i == 4) {
            notice.setText(ResourceUtil.getString(ResourceIds.leaveRoomNotice));
        } else {
            // Both formats receive expectedAnswer first and the nickname second.
            String nickname = UserSession.getInstance().getNickname();
            if (this.mode == 2) {
                notice.setText(String.format(ResourceUtil.getString(ResourceIds.roomKickedFormat), this.expectedAnswer, nickname));
            } else if (this.mode == 3) {
                notice.setText(String.format(ResourceUtil.getString(ResourceIds.roomBannedFormat), this.expectedAnswer, nickname));
            }
        }
        if (this.mode == 4) {
            squareImageView();
            if (dialog != null) {
                // Only mode 4 lifts the non-cancelable setting on the Dialog itself. Touching
                // outside cancels it, and the cancel listener leaves the room as the cancel button
                // does. The back key stays consumed by the key listener above.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override // android.content.DialogInterface.OnCancelListener
                    public void onCancel(DialogInterface dialogInterface) {
                        VipDialog.this.leaveRoom();
                    }
                });
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.listener6 == null) {
            return;
        }
        int id = v.getId();
        // Cancel and close dismiss the dialog and leave the room without calling the listener.
        if (id == ResourceIds2.btnCancel || id == ResourceIds2.btnClose) {
            dismissDialog();
            leaveRoom();
        } else if (id == ResourceIds2.btnConfirm) {
            if (this.mode != 1) {
                // Dismisses first, so the listener runs after the dialog has been asked to close.
                dismissDialog();
                this.listener6.onConfirmed();
            } else if (this.inputField != null) {
                // Trimming means "  abc " is checked as "abc", and input that is only spaces
                // triggers the empty-input toast while the dialog stays open.
                String inputText = this.inputField.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.show(ResourceUtil.getString(ResourceIds.emptyInputToast));
                    return;
                }
                // The entered text is accepted when its hash matches the expected value
                String md5 = Md5Util.md5(inputText);
                // The comparison ignores letter case, and an empty hash never counts as a match.
                if (!TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(this.expectedAnswer)) {
                    dismissDialog();
                    this.listener6.onConfirmed();
                } else {
                    ToastUtil.show(ResourceUtil.getString(ResourceIds.wrongAnswerToast));
                }
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirmed();
    }

    /** Shows the dialog under the tag. */
    public void P(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Closes the dialog, also after the activity has saved its state. */
    public void D() {
        dismissAllowingStateLoss();
    }
}
