// Stand-in for NiceDialog (com.shehuan.nicedialog), which no registry here serves: an androidx
// DialogFragment that inflates a layout id, hands its views to the subclass, and applies the
// window animation, bottom placement and cancelable setting.
package com.shehuan.nicedialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseNiceDialog extends DialogFragment {
    private int animStyle;
    private boolean showBottom;
    private boolean outCancel = true;

    protected abstract int layoutId();

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // The caller's layout draws its own background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // With showBottom set and no anim style given, no window animation is applied here, while
        // NiceDialog then falls back to its own default animation.
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.CENTER;
            // A centred dialog wraps its content here, where NiceDialog with no width set makes it
            // the screen width less twice its margin.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        window.setAttributes(params);
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        setCancelable(outCancel);
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        super.show(manager, null);
        return this;
    }
}
