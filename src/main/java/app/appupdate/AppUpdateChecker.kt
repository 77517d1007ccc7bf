package app.appupdate

/**
 * Checks whether this version of the app may run, giving up after timeoutMillis.
 */
interface AppUpdateChecker {
    suspend fun check(timeoutMillis: Long): AppUpdateState
}
