/*
 * Requests fine and coarse location together in one permission helper call, under a fixed request
 * code, each time requestPermissions runs.
 */
package app.permission

import android.Manifest
import permission.PermissionRequester as PermissionHelper

class LocationPermission(
    private var permissionHelper: PermissionHelper,
) : PermissionRequest {

    override suspend fun requestPermissions() {
        permissionHelper.requestPermissions(
            666, listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }
}
