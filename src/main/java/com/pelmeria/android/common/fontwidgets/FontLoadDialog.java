package com.pelmeria.android.common.fontwidgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmeria.ifxshop.R;

/**
 * The loading spinner. Cancelling it (back key) reaches the listener set last through
 * {@link #setOnCancelListener}, the running request.
 */
public class FontLoadDialog {

    @Nullable
    private static DialogInterface.OnCancelListener _onCancelListener;

    private final Dialog _dialog;

    private FontLoadDialog(@NonNull Context context, boolean cancelable) {
        _dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.loading);
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);
        _dialog.setContentView(content);
        _dialog.setCancelable(cancelable);
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.setOnCancelListener(dialog -> {
            DialogInterface.OnCancelListener listener = _onCancelListener;
            if (listener != null) {
                listener.onCancel(dialog);
            }
        });
    }

    public static void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        _onCancelListener = listener;
    }

    @NonNull
    public static FontLoadDialog show(@NonNull Context context, boolean cancelable) {
        FontLoadDialog loadDialog = new FontLoadDialog(context, cancelable);
        loadDialog._dialog.show();
        return loadDialog;
    }

    public Dialog getDialog() {
        return _dialog;
    }

    public void dismiss() {
        _dialog.dismiss();
    }
}
