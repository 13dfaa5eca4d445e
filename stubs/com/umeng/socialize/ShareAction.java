// Stand-in for ShareAction (com.umeng.socialize), whose SDK no registry here serves. No share service
// can be reached here: share() logs what is shared under tag "UMShare" as
// "share <platform>: <title> <url>" (the text stands for the title when the media has none) and then
// calls the listener's onStart and onResult on the main thread; open() shows a dialog listing the display
// list's platforms, and picking one shares to it.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The platforms appear by enum name in a plain system dialog, where the Umeng SDK shows its
     * own share board.
     */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setPlatform(displayList[which]).share();
                    }
                })
                .show();
    }

    /**
     * Nothing reaches a platform app: the share is only logged and the listener always hears
     * onStart then onResult, whereas the Umeng SDK hands the content to the app and reports its
     * real outcome.
     */
    public void share() {
        if (platform == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        String title = media != null && media.getTitle() != null ? media.getTitle() : text;
        String url = media != null && media.toUrl() != null ? media.toUrl() : "";
        Log.i("UMShare", "share " + target + ": " + title + " " + url);
        final UMShareListener callback = listener;
        UMShareAPI.get(activity).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(target);
                    callback.onResult(target);
                }
            }
        });
    }
}
