/*
 * Starts activities with the module's slide-in-right and slide-out-left animations packed into an
 * options Bundle. Plain starts go through ActivityCompat.startActivity, and result starts go
 * through startActivityForResult on the context. startActivityTransition uses shared-element scene
 * transitions when the platform supports them and falls back to the same slide animations
 * otherwise.
 */
package com.briravio.common.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.briravio.common.R;

/**
 * @Description:通过startActivities 前后打开Activity的动画
 */
public class ActivityUtils {


    /**
     * @描述 通过startActivities 前后打开Activity的动画
     */
    public static void startActivity(Context context, Class mClass) {
        // The animation resources are resolved against this context, and the Intent targets mClass
        // with no extras.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context,
                R.anim.cm_slide_right_in, R.anim.cm_slide_left_out);
        //开始Activity
        ActivityCompat.startActivity(context, new Intent(context, mClass), options.toBundle());
    }

    /**
     * Same as the Class overload, but the caller builds the Intent, so it can add extras or flags.
     */
    public static void startActivity(Context context, Intent intent) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context,
                R.anim.cm_slide_right_in, R.anim.cm_slide_left_out);
        //开始Activity
        ActivityCompat.startActivity(context, intent, options.toBundle());
    }

    /**
     * @描述 通过startActivities 前后打开Activity的动画
     */
    public static void startActivityForResult(Context context, Class mClass, Integer requestCode) {
        // Only an Activity can receive a result, so the context must be an Activity. Any other
        // Context fails with ClassCastException at the cast below.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context,
                R.anim.cm_slide_right_in, R.anim.cm_slide_left_out);
        Intent intent = new Intent(context, mClass);
        //开始Activity
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, options.toBundle());
    }

    /**
     * @描述 通过startActivities 前后打开Activity的动画
     */
    public static void startActivityForResult(Context context, Intent intent, Integer requestCode) {
        // The same precondition applies: context must be an Activity or the cast throws.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context,
                R.anim.cm_slide_right_in, R.anim.cm_slide_left_out);
        //开始Activity
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, options.toBundle());
    }


    /**
     * @描述 启动Activity的共享元素
     */
    public static void startActivityTransition(final Activity mContext, Intent intent, Pair<View, String>... pairs) {
        // Scene transitions need API 21. Each Pair links a view in mContext to the transition name
        // shared with the started activity.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //获取启动动画
            ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(mContext, pairs);
            mContext.startActivity(intent, transitionActivityOptions.toBundle());
        } else {
            // On older platforms the pairs are ignored and the standard slide animation is used.
            ActivityCompat.startActivity(mContext, intent, ActivityOptionsCompat.makeCustomAnimation(mContext,
                    R.anim.cm_slide_right_in, R.anim.cm_slide_left_out).toBundle());
        }
    }

}
