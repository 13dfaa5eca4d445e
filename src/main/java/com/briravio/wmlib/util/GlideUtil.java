/*
 * Static wrappers around Glide that load a URL into an ImageView with differing options: the
 * default party placeholder or a caller-given one, optional centerCrop, no fade-in, or GIF
 * decoding. Every method checks the URL with StringUtils.isEmpty first and, except loadNoHolder,
 * sets the fallback image directly when it is empty instead of calling Glide.
 */
package com.briravio.wmlib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;

public class GlideUtil {
    public static void load(Context context, String url, ImageView imageView) {
            // Placeholder and error both show the default image, so a pending, failed or empty URL
            // all look the same; dontAnimate drops Glide's fade-in.
            if (!StringUtils.isEmpty(url)) {
                Glide.with(context).load(url)
                        .apply(new RequestOptions().placeholder(R.mipmap.wm_img_party_default).error(R.mipmap.wm_img_party_default).dontAnimate())
                        .into(imageView);
                }else {
                imageView.setImageResource(R.mipmap.wm_img_party_default);
            }
    }


    /**
     * Same pattern with a caller-chosen resource for placeholder, error and empty URL, plus
     * centerCrop to fill the view.
     */
    public static void load(Context context,int errResId, String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .apply(new RequestOptions().placeholder(errResId).
                            error(errResId).dontAnimate()
                            .centerCrop())
                    .into(imageView);
        }else {
            imageView.setImageResource(errResId);
        }
    }

    /**
     * No placeholder or error image is set, and an empty URL does nothing, so the view keeps
     * whatever it showed before, which matters when views are recycled.
     */
    public static void loadNoHolder(Context context, String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .apply(new RequestOptions().dontAnimate())
                    .into(imageView);
            }
    }

    /**
     * Identical to the three-argument load except that centerCrop is added.
     */
    public static void loadCP(Context context, String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.wm_img_party_default).error(R.mipmap.wm_img_party_default).dontAnimate().centerCrop())
                    .into(imageView);
            }else {
            imageView.setImageResource(R.mipmap.wm_img_party_default);
        }
    }


    public static void loadGif(Context context, String url, ImageView imageView) {
            if (!StringUtils.isEmpty(url)) {
            // asGif decodes the URL as an animated GIF; no placeholder, error image or dontAnimate
            // is applied on this path.
            Glide.with(context).asGif().load(url).into(imageView);
                }else {
            imageView.setImageResource(R.mipmap.wm_img_party_default);
        }
    }

}
