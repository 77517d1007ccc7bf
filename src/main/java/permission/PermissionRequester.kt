package permission

import permission.state.PermissionState

/**
 * Checks and asks for runtime permissions on behalf of one screen.
 */
interface PermissionRequester {
    suspend fun checkPermissionStatus(permission: String): PermissionState

    suspend fun requestPermissions(requestCode: Int, permission: List<String>)
}
