package com.briravio.common.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.File;
import java.io.Serializable;

/**
 * @Description: 图片加载接口
 */
public interface ImageLoader extends Serializable {

    /**
     * 加载图片
     * @param url       图片url
     * @param imageView 图片显示View
     */
    void displayImage(String url, ImageView imageView);

    /**
     * 加载图片
     * @param url       图片url
     * @param placeId   占位图片
     * @param imageView 图片显示View
     */
    void displayImage(String url, @DrawableRes int placeId, ImageView imageView);

    /**
     * 加载图片
     * @param url       图片url
     * @param drawable  占位图
     * @param imageView 图片显示view
     */
    void displayImage(String url, Drawable drawable, ImageView imageView);

    /**
     * 加载图片
     * @param url       图片url
     * @param imageView 图片显示view
     */
    void displayImageCenterCrope(String url, ImageView imageView);

    /**
     * 加载图片
     * @param url       图片地址
     * @param imageView 显示view
     * @param width     宽
     * @param height    高
     */
    void displayImage(Uri url, ImageView imageView, int width, int height);

    /**
     * 加载图片
     * @param url       图片地址
     * @param imageView 显示view
     */
    void displayImage(Uri url, ImageView imageView);

    /**
     * 加载图片
     * @param file      图片
     * @param imageView 显示view
     */
    void displayImage(File file, ImageView imageView);

    /**
     * 加载图片
     * @param resId     图片资源
     * @param imageView 显示view
     */
    void displayImage(@DrawableRes int resId, ImageView imageView);

}
