/*
 * Asks the permission helper for POST_NOTIFICATIONS under its own fixed code, separate from the
 * location request.
 */
package app.permission

import android.Manifest

class NotificationPermission(
    private var permissionHelper: PermissionHelper,
) : PermissionRequest {

    override suspend fun requestPermissions() {
        permissionHelper.request(
            2222, listOf(
                Manifest.permission.POST_NOTIFICATIONS
            )
        )
    }
}
