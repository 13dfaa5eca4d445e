/*
 * Wraps one inflated cell view and caches its child views by id in a SparseArray, so repeated
 * setText or setImageUrl calls on the same id search the view tree only once; the setters return
 * the holder so calls can be chained.
 */
package com.briravio.wmlib.CustomView.horizontalpagegridview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The views of one grid cell, found by id once and kept.
 */
public class ViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A lookup that finds nothing stores null, which reads as absent next time, so the
            // search is simply repeated.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    /** Loads the image at url into the ImageView with the id. */
    public ViewHolder setImageUrl(int id, String url) {
        ImageView imageView = getView(id);
        Glide.with(itemView.getContext()).load(url).into(imageView);
        return this;
    }
}
