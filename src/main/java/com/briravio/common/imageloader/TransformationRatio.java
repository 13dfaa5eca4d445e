/*
 * Glide bitmap target that sets its ImageView's height from the view's current width times a
 * ratio, then shows the bitmap.
 */
package com.briravio.common.imageloader;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 按宽度和比例设置ImageView高度后显示图片
 */
public class TransformationRatio extends SimpleTarget<Bitmap>{

    private float ratio = 1f;
    private ImageView target;

    public TransformationRatio(ImageView target, float ratio){
        this.target = target;
        this.ratio = ratio;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Height follows the width at delivery time: width 1080 with ratio 0.5 gives 540. The cast
        // drops any fraction, and a view not yet laid out has width 0, giving height 0.
        int height = (int) (target.getWidth() * ratio);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.height = height;
        target.setLayoutParams(lp);
        target.setImageBitmap(resource);
    }
}
