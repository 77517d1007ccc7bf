/*
 * Closed set of update states; Deprecated carries a store URL and Error an optional AppError.
 */
package app.appupdate

import app.error.AppError

sealed class AppUpdateState {
    object Available : AppUpdateState()

    object Unavailable : AppUpdateState()

    data class Deprecated(val storeUrl: String) : AppUpdateState()

    data class Error(val error: AppError?) : AppUpdateState()
}
