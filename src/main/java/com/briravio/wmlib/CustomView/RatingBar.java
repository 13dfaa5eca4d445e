/*
 * Builds five ImageView children in a horizontal row and redraws them all from one stored star
 * count. Each star's click handler captures its own count, from 1 to 5, sets it through setStar
 * and then tells the listener. Calling setStar from code redraws without notifying the listener.
 * The star images come only from setStar, so the constructor calls it with 0 to give every star
 * its off image.
 */
package com.briravio.wmlib.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briravio.wmlib.R;

/**
 * A row of five stars: tapping a star rates that many stars, unless the bar has been made
 * unclickable (setClickable(false)) once a rating was given.
 */
public class RatingBar extends LinearLayout {
    private static final int STARS = 5;
    private boolean mClickable = true;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            ImageView starView = new ImageView(context);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mClickable decides whether taps rate, not the View clickable flag; the
                    // override stores only this field.
                    if (mClickable) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(star);
                        }
                    }
                }
            });
            addView(starView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setStar(0);
    }

    public void setStar(float starCount) {
        // The count is clamped to 0..5 and may be fractional; star i lights when i < star, so 2.5
        // lights stars 0, 1 and 2, three in all.
        star = Math.max(0, Math.min(STARS, starCount));
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star ? R.mipmap.wm_icon_star_on : R.mipmap.wm_icon_star_off);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
