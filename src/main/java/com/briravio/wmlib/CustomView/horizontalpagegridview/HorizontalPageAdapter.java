/*
 * Holds the item list and one cell layout. createView inflates a fresh cell for a position without
 * attaching it, wraps it in a ViewHolder and hands it to the subclass's bindViews together with
 * the item and its position.
 */
package com.briravio.wmlib.CustomView.horizontalpagegridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * The cells of a TouchHorizontalPageGridView: one cell per item of the list, inflated from the
 * layout and filled by bindViews with the item's position in the whole list.
 */
public abstract class HorizontalPageAdapter {
    private final Context context;
    private final List<?> data;
    private final int layoutId;

    public HorizontalPageAdapter(@NonNull Context context, @NonNull List<?> data, @LayoutRes int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    int getCount() {
        return data.size();
    }

    Object getItem(int position) {
        return data.get(position);
    }

    public abstract void bindViews(ViewHolder holder, Object obj, int position);

    View createView(ViewGroup parent, int position) {
        // Inflating against the parent with attachToRoot false reads the cell's layout params for
        // that parent, while the caller still decides where the cell goes.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        bindViews(new ViewHolder(view), getItem(position), position);
        return view;
    }
}
