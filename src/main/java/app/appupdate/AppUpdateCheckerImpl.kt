package app.appupdate

import app.result2.Result
import application.update.ApplicationUpdateRepository
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A deprecated version with a store URL is Deprecated; otherwise an available update is Available.
 * A timeout gives Error with no error.
 */
class AppUpdateCheckerImpl(
    private val repository: ApplicationUpdateRepository,
) : AppUpdateChecker {
    override suspend fun check(timeoutMillis: Long): AppUpdateState =
        when (val result = withTimeoutOrNull(timeoutMillis) { repository.checkForUpdate() }) {
            null -> AppUpdateState.Error(null)
            is Result.ErrorResult -> AppUpdateState.Error(result.error)
            is Result.SuccessResult -> {
                val update = result.data
                val storeUrl = update.storeUrl
                when {
                    update.isDeprecated && storeUrl != null -> AppUpdateState.Deprecated(storeUrl)
                    update.isAvailable -> AppUpdateState.Available
                    else -> AppUpdateState.Unavailable
                }
            }
        }
}
