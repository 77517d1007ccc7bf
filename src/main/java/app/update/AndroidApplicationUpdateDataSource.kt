/*
 * Starts immediate in-app updates through the Play Core update manager and reports whether one can
 * start. Both public methods fetch info through getUpdateInfo, which reuses cachedUpdateInfo or
 * turns the manager's callback task into a suspending result, and then ask isUpdateAvailable.
 * requestUpdate also needs a current activity from activityProvider, and it clears the cache after
 * launching the flow.
 */
package app.update

import app.activity.ActivityProvider
import app.error.AppError
import app.ext.tag
import app.logging.AppLogger
import app.result2.Result
import app.result2.Result.ErrorResult
import app.result2.Result.SuccessResult
import app.result2.Status
import app.result2.Status.ErrorStatus
import app.result2.Status.Loading
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.belronex.core.data.model.application.ApplicationUpdateInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AndroidApplicationUpdateDataSource(
    val activityProvider: ActivityProvider,
    val appUpdateManager: AppUpdateManager
) : ApplicationUpdateDataSource {

    /**
     * Set by a successful fetch and reset by a failed fetch or a launched update; while non-null,
     * getUpdateInfo skips the manager.
     */
    var cachedUpdateInfo: AppUpdateInfo? = null

    override suspend fun requestUpdate(): Status {

        val activity = activityProvider.activity
        if (activity == null) {
            AppLogger.info(tag, "Unable to update. Missing activity.")
            return ErrorStatus(AppError("Unable to update. Missing activity."))
        }

        val updateInfo = getUpdateInfo()
        if (updateInfo == null) {
            return ErrorStatus(AppError("Unable to update."))
        }

        // This also passes when a developer-triggered update is already in progress, so this path
        // relaunches it.
        if (!isUpdateAvailable(updateInfo)) {
            AppLogger.info(tag, "Unable to update.")
            return ErrorStatus(AppError("Unable to update."))
        }

        AppLogger.info(tag, "Updating application.")
        // The flow's outcome reaches the activity's result callback later, so the method returns
        // Loading rather than a final status.
        appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, 1111)
        // Cleared so that the next check asks the manager again instead of reusing info from
        // before the update started.
        cachedUpdateInfo = null

        return Loading
    }

    override suspend fun checkForUpdate(): Result<ApplicationUpdateInfo> {
        val updateInfo = getUpdateInfo()

        if (updateInfo == null) {
            return ErrorResult(AppError("Unable to determine if update is available."))
        }

        val updateAvailable = isUpdateAvailable(updateInfo)
        AppLogger.info(tag, "Is update available: $updateAvailable.")
        val resultValue = ApplicationUpdateInfo(updateAvailable)
        return SuccessResult(resultValue)
    }

    // Returns the cached update info, otherwise asks the update manager for it.
    suspend fun getUpdateInfo(): AppUpdateInfo? =
        cachedUpdateInfo ?: suspendCoroutine<AppUpdateInfo?> {
            // Each listener branch calls resume exactly once, so the coroutine always continues; a
            // failed task resumes with null.
            appUpdateManager
                .appUpdateInfo
                .addOnCompleteListener { task ->
                    val update: AppUpdateInfo? = when (task.isSuccessful) {
                        true -> {
                            cachedUpdateInfo = task.result
                            cachedUpdateInfo
                        }
                        false -> {
                            cachedUpdateInfo = null
                            AppLogger.info(tag, "Failed to get app update info. Exception: ${task.exception?.message}")
                            cachedUpdateInfo
                        }
                    }
                    it.resume(update)
                }
        }

    /**
     * True for UPDATE_AVAILABLE only when the immediate type is allowed; for example, an available
     * update that allows only flexible updates gives false.
     */
    fun isUpdateAvailable(updateInfo: AppUpdateInfo) =
        (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) || updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
}
