/*
 * Told once per request whether every permission asked for was granted.
 */
package com.briravio.common.permissions;

import androidx.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
