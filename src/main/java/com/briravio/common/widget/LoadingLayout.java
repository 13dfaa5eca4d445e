/*
 * Stacks the spinner, the empty view, the error text and, once wrap is used, the content in one
 * frame, and show() keeps exactly one of them visible. A freshly built layout shows none of them
 * until a show method is called. Taps on the empty view or the error text both go to the single
 * retry listener, which is read at tap time.
 */
package com.briravio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravio.common.R;

/**
 * Shows one of four states over a content view: loading, the content, empty, or an error with a
 * retry on tap.
 */
public class LoadingLayout extends FrameLayout {
    private View content;
    private View loading;
    private View empty;
    private TextView error;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setEmpty(R.layout.cm_empty_view);
        error = new TextView(context);
        error.setText(R.string.cm_load_error);
        error.setGravity(Gravity.CENTER);
        error.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        addView(error, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // content is still null here, so all three built-in views end up hidden.
        show(null);
    }

    /**
     * Puts a LoadingLayout in the view's place, holding the view as its content.
     */
    public static LoadingLayout wrap(View view) {
        LoadingLayout layout = new LoadingLayout(view.getContext());
        // Without a parent, the view is only moved into the new layout, and the caller must place
        // the layout itself.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The view has to leave its old parent before it can be added here; reusing its index
            // and layout params puts the layout exactly where the view was.
            parent.removeView(view);
            parent.addView(layout, index, lp);
        }
        layout.content = view;
        // Index 0 puts the content beneath the other state views in the frame's drawing order.
        layout.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.showContent();
        return layout;
    }

    public void setEmpty(int layoutId) {
        // The old empty view is removed first so only one is ever a child; the new one starts
        // hidden, even if the empty state was showing.
        if (empty != null) {
            removeView(empty);
        }
        empty = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        empty.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        addView(empty);
        empty.setVisibility(GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        show(loading);
    }

    public void showContent() {
        show(content);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }

    private void show(View shown) {
        for (View v : new View[]{content, loading, empty, error}) {
            if (v != null) {
                v.setVisibility(v == shown ? VISIBLE : GONE);
            }
        }
    }
}
