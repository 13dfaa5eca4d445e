/*
 * Wraps a dialog built in code that shows a spinner above a message; it cannot be cancelled by the
 * user and closes only through dissMissDialog.
 */
package com.briravio.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with a message.
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final TextView message;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels, so at density 2.0 that is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        layout.addView(message);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
    }

    public void showDialog(String msg) {
        message.setText(msg);
        // A second showDialog while the dialog is open only swaps the text, and the isShowing
        // checks make repeated show or dismiss calls do nothing more.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dissMissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
