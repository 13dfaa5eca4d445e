/*
 * Looks up the download named by the broadcast's id and acts on its status, with
 * try-with-resources closing the cursor. Any status other than success or failure, such as running
 * or paused, does nothing.
 */
package com.briravio.xzApp.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.briravio.common.utils.ToastUtils;

/**
 * Hears that a download of DownloadManager ended: a finished video is handed to the media
 * scanner, so the gallery shows it, and the user is told where it went; a failed one is reported.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 is the default when the extra is absent, so there is then no download to look up.
        if (id == -1 || manager == null) {
            return;
        }
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            // When no row matches the id there is nothing to report.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String local = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                if (local != null) {
                    // COLUMN_LOCAL_URI is a URI string, so it is parsed into a Uri before the
                    // scanner is asked to index it.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(local)));
                }
                ToastUtils.showToast("视频已下载至：" + (local != null ? Uri.parse(local).getPath() : ""));
            } else if (status == DownloadManager.STATUS_FAILED) {
                ToastUtils.showToast("视频下载失败");
            }
        }
    }
}
