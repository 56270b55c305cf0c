package com.alraro.support;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The app's common dialogs: loading spinners, confirmations, an input box, choice lists and a date
 * picker. Choice lists take string resource ids and report the picked text with its id.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Told of a confirmation. Callers implement the one they need; both are told.
     */
    public interface ConfirmListener {
        default void onConfirmClick(Dialog dialog, String content) {
        }

        default void onConfirm(Dialog dialog, String content) {
        }
    }

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);

        void onCancelClick();
    }

    public interface ChoiceListener {
        void onChoice(String text, int id);
    }

    public interface OnItemSelectListener {
        void onItemSelected(String text, int id);
    }

    public interface OnMenuItemClickListener {
        void onItemClick(String text, int id);
    }

    public interface TextCallback {
        void onText(String text);
    }

    // ==================== 加载中 ====================

    public static Dialog loadingDialog(Context context) {
        return loadingDialog(context, null);
    }

    /**
     * A spinner with the message under it (none when empty). Not shown yet; the caller shows and
     * dismisses it around its request.
     */
    public static Dialog loadingDialog(Context context, String message) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp(20);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context) {
        return loadingDialog(context);
    }

    public static Dialog createLoadingDialog(Context context, String message) {
        return loadingDialog(context, message);
    }

    public static Dialog createLoading(Context context) {
        return loadingDialog(context);
    }

    public static Dialog createLoadingWithMessage(Context context, String message) {
        return loadingDialog(context, message);
    }

    public static Dialog textLoadingDialog(Context context, String message) {
        return loadingDialog(context, message);
    }

    // ==================== 提示/确认 ====================

    /**
     * The text with one button that closes it.
     */
    public static void showSimpleDialog(Context context, String text) {
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The text with confirm and cancel; either closes the dialog, then tells the callback.
     */
    public static void showSimpleDialog(Context context, final String text, boolean cancelable, final SimpleCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(text)
                .setCancelable(cancelable)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (callback != null) {
                    callback.onConfirmClick(dialog, text);
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (callback != null) {
                    callback.onCancelClick();
                }
            }
        });
        dialog.show();
    }

    /**
     * The message with confirm and cancel; confirm closes the dialog and tells the listener.
     */
    public static void showConfirmDialog(Context context, final String message, final ConfirmListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                confirm(listener, dialog, message);
            }
        });
        dialog.show();
    }

    /**
     * As showConfirmDialog. The one caller passes "1" as the type; no other type is in use.
     */
    public static void showConfirm(Context context, String message, String type, ConfirmListener listener) {
        showConfirmDialog(context, message, listener);
    }

    /**
     * A game's balance to move back; confirming tells the listener with the balance.
     */
    public static void showCoinConvertDialog(Context context, String balance, String qipaiFlag, ConfirmListener listener) {
        showConfirmDialog(context, balance, listener);
    }

    /**
     * An input box under the title. Confirm leaves the dialog open and tells the listener with
     * the text; the listener closes it once it accepts the text.
     */
    public static void showInputDialog(Context context, String title, final ConfirmListener listener) {
        final EditText input = new EditText(context);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(listener, dialog, input.getText().toString().trim());
            }
        });
    }

    private static void confirm(ConfirmListener listener, Dialog dialog, String content) {
        if (listener != null) {
            listener.onConfirmClick(dialog, content);
            listener.onConfirm(dialog, content);
        }
    }

    // ==================== 选择 ====================

    public static void showChoiceDialog(Context context, Integer[] stringIds, ChoiceListener listener) {
        showList(context, stringIds, listener);
    }

    public static void showItemDialog(Context context, Integer[] stringIds, final OnItemSelectListener listener) {
        showList(context, stringIds, new ChoiceListener() {
            @Override
            public void onChoice(String text, int id) {
                listener.onItemSelected(text, id);
            }
        });
    }

    public static void showMenu(Context context, Integer[] stringIds, final OnMenuItemClickListener listener) {
        showList(context, stringIds, new ChoiceListener() {
            @Override
            public void onChoice(String text, int id) {
                listener.onItemClick(text, id);
            }
        });
    }

    /**
     * The strings of the ids as a list; a tap closes it and reports the text with its string id.
     */
    private static void showList(Context context, final Integer[] stringIds, final ChoiceListener listener) {
        final String[] items = new String[stringIds.length];
        for (int i = 0; i < stringIds.length; i++) {
            items[i] = context.getString(stringIds[i]);
        }
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onChoice(items[which], stringIds[which]);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Today's date to start from; the picked date goes to the callback as yyyy-MM-dd.
     */
    public static void showDatePicker(Context context, final TextCallback callback) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                callback.onText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
