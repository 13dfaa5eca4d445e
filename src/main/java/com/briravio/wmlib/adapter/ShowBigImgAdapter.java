/*
 * Backs a ViewPager that pages through images given as URL strings, with one zoomable PhotoView
 * per page loaded via GlideUtil. Each page's view is itself the key returned from instantiateItem.
 * That is why isViewFromObject compares by identity and destroyItem can cast the key back to a
 * View to remove it. A tap on any photo calls the optional ImeviewClick if one is set.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.briravio.wmlib.R;
import com.briravio.wmlib.util.GlideUtil;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * 图片预览Adapter
 */

public class ShowBigImgAdapter extends PagerAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> list;

    private ImeviewClick imeviewClick;

    public ShowBigImgAdapter(Context mContext, List<String> list) {
        this.list = list;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setImeviewClick(ImeviewClick imeviewClick) {
        this.imeviewClick = imeviewClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Inflated with no parent and added to the container below by hand, because
        // instantiateItem must attach the page itself.
        View child = mInflater.inflate(R.layout.wm_party_img_view_layout, null);
        PhotoView img = child.findViewById(R.id.imgview);
        final String img_url = list.get(position);
        GlideUtil.load(mContext,img_url,img);
        img.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Taps are ignored until setImeviewClick supplies a listener; the check runs at
                // tap time.
                if (imeviewClick != null) {
                    imeviewClick.imgClick();
                }
            }
        });
        container.addView(child);
        return child;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    public interface ImeviewClick{
        void imgClick();
    }

}
