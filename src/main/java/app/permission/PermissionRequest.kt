package app.permission

/**
 * Each implementation owns one set of permissions and its request code.
 */
interface PermissionRequest {

    /**
     * Requests the permissions this implementation is responsible for
     */
    suspend fun requestPermissions()
}
