/*
 * Implements PictureSelector's ImageEngine with GlideApp. One shared instance comes from
 * createGlideEngine. The plain loads hand the URL straight to Glide. The preview loads a bitmap
 * into a custom ImageViewTarget, which reports loading to the callback and, from the bitmap's
 * size, shows it either in the subsampling long-image view or in the ordinary image view, hiding
 * the other. The album and grid loads decode small, centre-cropped thumbnails behind a
 * placeholder.
 */
package com.briravio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.briravio.common.R;
import com.briravio.common.imageloader.GlideApp;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading, done with Glide: the preview (long pictures in the zooming
 * view), the album covers and the grid of the picker.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Made on first use and kept, so every later call returns the same object.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide ties the request to the context's lifecycle and sizes it to the view.
        GlideApp.with(context).load(url).into(imageView);
    }

    /**
     * The preview: a picture more than three times as tall as wide goes to the zooming long view,
     * any other to the image view; the callback brackets the load.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (callback != null) {
            // Shown before the request starts; both the failure path and setResource hide it
            // again.
            callback.onShowLoading();
        }
        // asBitmap yields a Bitmap, so its width and height can be checked before choosing a view.
        GlideApp.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // super puts the error drawable, if any, on the image view.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    // A null resource leaves both views as they are.
                    return;
                }
                // isLong is false when there is no long view, so the ordinary image view is used
                // then.
                boolean isLong = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImageView != null) {
                    // Exactly one of the two views is left visible.
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    // Long pictures get quick-scale (double tap and drag) and pinch zoom.
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // The decoded bitmap itself is handed to the view. Its starting state is scale
                    // 0, centre (0, 0) and orientation 0.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // The same preview load, with no loading callback.
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif decodes the URL as an animated GIF, so the animation plays in the view.
        GlideApp.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override 180 x 180 with sizeMultiplier 0.5 decodes at 90 x 90. CenterCrop runs before
        // RoundedCorners, so the 8 px corners are rounded on the cropped square.
        GlideApp.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8)).placeholder(R.mipmap.cm_img_default).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // 200 x 200 and centre-cropped; the placeholder shows until the picture arrives.
        GlideApp.with(context).load(url).override(200, 200).centerCrop().placeholder(R.mipmap.cm_img_default).into(imageView);
    }
}
