/*
 * Asks for runtime permissions without the caller handling the results itself. requestPermission
 * checks hasPermission first. Only when something is missing and the context is a FragmentActivity
 * does it add a RequestFragment carrying the listener and the names. That fragment asks in
 * onStart, folds the results into one answer, reports it and removes itself. Any other context is
 * told "denied" without asking.
 */
package com.briravio.common.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions and tells the listener the outcome: at once when all are held,
 * else after the system dialog, through a fragment without a view added to the activity.
 */
public class PermissionsUtil {
    private static final String TAG = "permissions_request";

    public static boolean hasPermission(Context context, String... permissions) {
        // An empty list passes, since nothing is missing.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.listener = listener;
            fragment.permissions = permissions;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        } else {
            listener.permissionDenied(permissions);
        }
    }

    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                // Request code 1 is the only one this fragment uses.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // Starts false for an empty result array, so an interrupted request counts as denied.
            // A single refusal makes the whole answer denied.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (listener != null) {
                if (granted) {
                    // The listener gets the names the system reports back, not the caller's
                    // original array.
                    listener.permissionGranted(names);
                } else {
                    listener.permissionDenied(names);
                }
            }
            // Clearing the names stops onStart from asking again if the fragment is started once
            // more before its removal goes through.
            permissions = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
