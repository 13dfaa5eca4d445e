// Stand-in for UpdateAppUtils (package update), which no registry here serves: update() shows an update
// dialog built in code over the current activity (title, content, an update button, and a cancel button
// unless the update is forced); the update button downloads the apk with the system DownloadManager into
// the app's external files dir (Download/). deleteInstalledApk() deletes apks downloaded there before.
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";
    private static UpdateAppUtils instance;

    private final Application application;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();
    private UiConfig uiConfig = new UiConfig();

    private UpdateAppUtils(Application application) {
        this.application = application;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    public static synchronized UpdateAppUtils getInstance() {
        Application app = currentApplication();
        // a new application (a new process, or a new test) starts afresh
        if (instance == null || (app != null && instance.application != app)) {
            instance = new UpdateAppUtils(app);
        }
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig != null ? updateConfig : new UpdateConfig();
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig != null ? uiConfig : new UiConfig();
        return this;
    }

    /** Shows the update dialog over the current activity. */
    public void update() {
        Activity activity = findActivity();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity to show the update dialog on");
            return;
        }
        final String url = apkUrl;
        // Only isForce is read from UpdateConfig, so the other download and notification settings
        // the library applies have no effect in this stub.
        final boolean force = updateConfig.isForce();
        final Context app = activity.getApplicationContext();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 20);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(activity, 8));
        root.setBackground(bg);

        if (uiConfig.getUpdateLogoImgRes() != 0) {
            ImageView logo = new ImageView(activity);
            logo.setAdjustViewBounds(true);
            logo.setImageResource(uiConfig.getUpdateLogoImgRes());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = dp(activity, 12);
            root.addView(logo, lp);
        }

        TextView title = new TextView(activity);
        title.setText(updateTitle);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(uiConfig.getTitleTextColor() != null ? uiConfig.getTitleTextColor() : Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                uiConfig.getTitleTextSize() != null ? uiConfig.getTitleTextSize() : 18f);
        root.addView(title);

        TextView content = new TextView(activity);
        content.setText(updateContent);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        content.setTextColor(uiConfig.getContentTextColor() != null ? uiConfig.getContentTextColor() : Color.DKGRAY);
        content.setMaxLines(10);
        content.setMovementMethod(new ScrollingMovementMethod());
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLp.topMargin = dp(activity, 12);
        contentLp.bottomMargin = dp(activity, 16);
        root.addView(content, contentLp);

        final Button updateBtn = new Button(activity);
        updateBtn.setText("立即更新");
        if (uiConfig.getUpdateBtnBgRes() != 0) {
            updateBtn.setBackgroundResource(uiConfig.getUpdateBtnBgRes());
            updateBtn.setTextColor(Color.WHITE);
        }
        root.addView(updateBtn, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stub only queues the download with the system DownloadManager and never
                // starts the install, unlike the library, which installs the apk once it is
                // downloaded.
                if (!download(app, url)) {
                    Toast.makeText(app, "下载地址无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (force) {
                    // a forced update keeps the dialog up until the new apk is installed
                    updateBtn.setEnabled(false);
                    updateBtn.setText("正在下载…");
                } else {
                    dialog.dismiss();
                }
            }
        });

        if (!force) {
            Button cancelBtn = new Button(activity);
            cancelBtn.setText("暂不更新");
            cancelBtn.setBackgroundColor(Color.TRANSPARENT);
            cancelBtn.setTextColor(Color.GRAY);
            root.addView(cancelBtn, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.setContentView(root);
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    /** Deletes the apks downloaded before into the app's external files dir. */
    public void deleteInstalledApk() {
        if (application == null) {
            return;
        }
        File dir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".apk") && !file.delete()) {
                Log.w(TAG, "could not delete " + file);
            }
        }
    }

    private static boolean download(Context context, String url) {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        if (uri == null || uri.getScheme() == null
                || !(uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https"))) {
            return false;
        }
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.toLowerCase().endsWith(".apk")) {
            name = (TextUtils.isEmpty(name) ? "update" : name) + ".apk";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir != null) {
            File old = new File(dir, name);
            if (old.exists() && !old.delete()) {
                Log.w(TAG, "could not delete " + old);
            }
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return false;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(name);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        dm.enqueue(request);
        return true;
    }

    private Activity findActivity() {
        Activity activity = currentActivity.get();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        // not tracked yet (getInstance() came after the activity resumed): ask the activity thread
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Activity fallback = null;
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                Activity candidate = (Activity) activityField.get(record);
                if (candidate == null || candidate.isFinishing()) {
                    continue;
                }
                if (!pausedField.getBoolean(record)) {
                    return candidate;
                }
                fallback = candidate;
            }
            return fallback;
        } catch (Exception e) {
            Log.w(TAG, "could not look up the current activity", e);
            return null;
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            Log.w(TAG, "no application", e);
            return null;
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** Remembers the activity last resumed, which the dialog is shown over. */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
