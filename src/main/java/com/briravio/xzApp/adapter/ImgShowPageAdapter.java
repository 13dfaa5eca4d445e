/*
 * Pages through a list of image strings as zoomable photo views, inflating one page per position
 * and removing it again when the pager discards it. Tapping a photo calls the optional
 * ImgClickBack callback.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.xzApp.R;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.util.List;

public class ImgShowPageAdapter extends PagerAdapter {

    private List<String> views;
    private LayoutInflater mInfalter;
    private Context context;
    private ImgClickBack imgClickBack;
    private GlideImageLoader imageLoader;

    /**
     * Selects whether each string is loaded as a File path (true) or passed to the loader as is
     * (false).
     */
    private boolean isLoadFile = false;

    public ImgShowPageAdapter(Context context, List<String> views, boolean isFile) {
        this.views = views;
        this.context = context;
        mInfalter = LayoutInflater.from(context);
        imageLoader = new GlideImageLoader();
    }

    /**
     * The callback can be set before or after pages are created, because each tap listener reads
     * this field when the tap happens.
     */
    public void setImgClickBack(ImgClickBack imgClickBack) {
        this.imgClickBack = imgClickBack;
    }

    @Override
    public int getCount() {
        // views must not be null; an empty list gives a pager with no pages.
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page root view is returned as the key object. isViewFromObject can then match it by
        // identity, and destroyItem can remove it directly.
        View view = mInfalter.inflate(R.layout.img_view_layout, null);
        PhotoView imgView = view.findViewById(R.id.imgview);
        if (isLoadFile) {
            imageLoader.displayImage(new File(views.get(position)), imgView);
        } else {
            imageLoader.displayImage(views.get(position), imgView);
        }


        imgView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Taps are ignored when no callback has been set.
                if (imgClickBack != null)
                    imgClickBack.imgClick();
            }
        });

        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages from the
        // current list, not only the ones that moved.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg1 == arg0;
    }

    public interface ImgClickBack {
        void imgClick();
    }
}
