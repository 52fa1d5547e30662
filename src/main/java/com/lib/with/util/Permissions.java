/*
 * request only pairs a context with a permission name; callback checks it at once with
 * checkCallingOrSelfPermission and calls the callback before returning, without showing any prompt
 * to the user.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks whether the app holds a permission.
 */
public class Permissions {

    private Permissions() {
    }

    public static PermissionRequest request(Context context, String permission) {
        return new PermissionRequest(context, permission);
    }

    public static class PermissionRequest {
        private final Context context;
        private final String permission;

        private PermissionRequest(Context context, String permission) {
            this.context = context;
            this.permission = permission;
        }

        /**
         * Tells the callback whether the permission is granted.
         */
        public PermissionRequest callback(PermissionCallback callback) {
            // The result is true only for PERMISSION_GRANTED; a denied permission gives false.
            callback.onResult(context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            return this;
        }

        public interface PermissionCallback {
            void onResult(boolean granted);
        }
    }
}
