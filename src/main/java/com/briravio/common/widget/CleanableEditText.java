/*
 * Shows a clear icon at the right end of the text box only while the box has focus and holds text,
 * and empties the text when that icon is tapped. Both the text watcher and the focus listener call
 * updateClearIcon, which keeps the left, top and bottom compound drawables and swaps only the
 * right one. onTouchEvent reads that right slot to know whether the icon is showing.
 */
package com.briravio.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.briravio.common.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空
 */
public class CleanableEditText extends AppCompatEditText {
    private Drawable clearIcon;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.mipmap.cm_ic_clear);
        // setCompoundDrawables draws with the drawable's bounds as given, so they are set once
        // here to the icon's natural size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A View holds one focus listener, so a later setOnFocusChangeListener from a caller
        // replaces this one and the icon stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap clears only on release, only while the icon shows, and only inside the icon-wide
        // strip left of the right padding; for example, width 400, padding 16 and icon 48 clear
        // for x from 336.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
