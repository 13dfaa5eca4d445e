/*
 * A ClickableSpan that hands taps to a ClickView callback and draws its text in R.color.themeRed,
 * underlined only when the constructor asks for it. It takes the colour from the application
 * context, so it needs no view context.
 */
package com.briravio.xzApp.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.briravio.xzApp.R;

/**
 * A tappable span of text in the theme colour.
 */
public class Clickable extends ClickableSpan {
    private final ClickView clickView;
    private final boolean underline;

    public interface ClickView {
        void toClick();
    }

    public Clickable(ClickView clickView, boolean underline) {
        this.clickView = clickView;
        this.underline = underline;
    }

    @Override
    public void onClick(@NonNull View widget) {
        clickView.toClick();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Runs on every draw and replaces the link colour the TextView would otherwise use.
        ds.setColor(ContextCompat.getColor(com.briravio.common.utils.AppUtils.getAppContext(), R.color.themeRed));
        ds.setUnderlineText(underline);
    }
}
