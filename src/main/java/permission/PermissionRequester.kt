package permission

import permission.state.PermissionState

/** Checks and asks for runtime permissions on behalf of a screen. */
interface PermissionRequester {

    suspend fun checkPermissionStatus(permission: String): PermissionState

    /** The answer comes back to the screen under [requestCode], not from this call. */
    suspend fun requestPermissions(requestCode: Int, permission: List<String>)
}
