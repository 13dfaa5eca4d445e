/*
 * A title-less dialog whose content is the cm_dialog_confirm layout; it wires no clicks itself.
 */
package com.briravio.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.briravio.common.R;

/**
 * 确认弹窗：提示语加两个按钮，按钮(negativeButton确认、positiveButton取消)由调用方设置点击
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView; Android throws if it comes
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cm_dialog_confirm);
    }
}
