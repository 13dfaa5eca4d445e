/*
 * Implements the image-loading interface on top of Glide's generated API, with one method per
 * source type (string URL, Uri, File, resource id) plus rounded, circular and custom-target
 * variants. Every request is built on the application context from AppUtils, so it is not bound to
 * an Activity or Fragment lifecycle and keeps running after a screen closes. The String-URL
 * methods with a fallback image check for an empty or null URL first and put the fallback straight
 * on the view without starting a request. For a real load the same fallback serves as both
 * placeholder and error image, and every load decodes to a Bitmap.
 */
package com.briravio.common.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.briravio.common.R;
import com.briravio.common.utils.AppUtils;

import java.io.File;

/**
 * @Description: Glide加载图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(String url, ImageView imageView) {
        // An empty or null URL never reaches Glide; the default mipmap is set on the view at once.
        if (TextUtils.isEmpty(url)) {
            LogUtils.d("图片路径不能为null");
            imageView.setImageResource(R.mipmap.cm_img_default);
            return;
        }
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.cm_img_default)
                .error(R.mipmap.cm_img_default)
                .into(imageView);
    }
    @Override
    public void displayImage(String url, int placeId, ImageView imageView) {
        // Same empty-URL path as above, but the caller's resource id is shown, and it is also the
        // placeholder and error image for a real load.
        if (TextUtils.isEmpty(url)) {
            LogUtils.d("图片路径不能为null");
            imageView.setImageResource(placeId);
            return;
        }
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .placeholder(placeId)
                .error(placeId)
                .into(imageView);
    }
    @Override
    public void displayImage(String url, Drawable drawable, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.d("图片路径不能为null");
            imageView.setImageDrawable(drawable);
            return;
        }
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .placeholder(drawable)
                .error(drawable)
                .into(imageView);
    }

    @Override
    public void displayImageCenterCrope(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.d("图片路径不能为null");
            imageView.setImageResource(R.mipmap.cm_img_default);
            return;
        }
        // centerCrop scales the bitmap to fill the view's bounds and trims what overflows.
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.cm_img_default)
                .error(R.mipmap.cm_img_default)
                .into(imageView);
    }

    @Override
    public void displayImage(Uri url, ImageView imageView, int width, int height) {
        // Loads at the width and height that are passed, and caches both the
        // source and the decoded result on disk.
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.cm_img_default)
                .error(R.mipmap.cm_img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .into(imageView);
    }

    @Override
    public void displayImage(Uri url, ImageView imageView) {
        // The Uri, File and resource-id loads have no empty check and set no placeholder or error
        // image, so there is no drawable to show while loading or on failure.
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    @Override
    public void displayImage(File file, ImageView imageView) {
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(file)
                .into(imageView);
    }

    @Override
    public void displayImage(int resId, ImageView imageView) {
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(resId)
                .into(imageView);
    }

    @GlideOption
    public void displayRoundImage(String url, Integer radius, ImageView imageView) {
        // A null radius falls back to 6; RoundedCorners takes its radius in pixels.
        if (radius == null) {
            radius = 6;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void displayCircleImage(String url, ImageView imageView) {
        // Disk and memory caching are both off, so each call fetches and decodes the image again
        // before the circle crop is applied.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * The bitmap goes to the given Target instead of a view, so the target decides how to show it;
     * TransformationRatio is one such target and sizes its ImageView's height before setting the
     * bitmap.
     */
    public void displayImageRatio(String url, Target target) {
        GlideApp.with(AppUtils.getAppContext())
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.cm_img_default)
                .error(R.mipmap.cm_img_default)
                .into(target);
    }

}
