package app.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.logging.Logger as AppLogger
import app.logging.logTag
import permission.PermissionRequester
import permission.state.PermissionState

/**
 * Implementation for [PermissionRequester]
 * @param activity for which permission will be requested
 */
class ActivityPermissionRequester(private val activity: Activity) : PermissionRequester {

    /**
     * check whether a permission has been granted or not
     * @param permission to check if it's granted
     */
    override suspend fun checkPermissionStatus(permission: String): PermissionState {
        // A granted permission returns Granted regardless of the rationale flag.
        val isGranted =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        // This is queried even when the permission is granted, and the value is discarded in that
        // case.
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission
        )
        return if (isGranted) PermissionState.Granted else PermissionState.Denied(
            shouldShowRationale
        )
    }

    /**
     * launch the default system permission request dialog
     * @param requestCode request code to handle the result in onRequestPermissionsResult
     * @param permission permissions to request
     */
    override suspend fun requestPermissions(requestCode: Int, permission: List<String>) {
        AppLogger.log(
            logTag(),
            "Requesting $permission with request code $requestCode."
        )
        // Returns once the dialog is launched. The outcome arrives in the activity's
        // onRequestPermissionsResult under requestCode, not from this call.
        ActivityCompat.requestPermissions(
            activity,
            permission.toTypedArray(),
            requestCode
        )
    }
}
