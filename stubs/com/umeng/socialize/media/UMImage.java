// Stand-in for UMImage (com.umeng.socialize.media), whose SDK no registry here serves: an image to share
// or to use as a thumbnail, given by URL or as an app resource (kept as its android.resource URI).
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, int resId) {
        super(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
