package app.permission

import app.activity.ActivityProvider
import app.permissions.ActivityPermissionRequester

/**
 * Asks for runtime permissions from the activity on top; the result comes back to that activity's
 * onRequestPermissionsResult under the request code. Without a current activity nothing is asked.
 */
class PermissionHelper(private val activityProvider: ActivityProvider) {
    suspend fun request(requestCode: Int, permissions: List<String>) {
        activityProvider.currentActivity()?.let { ActivityPermissionRequester(it).requestPermissions(requestCode, permissions) }
    }
}
