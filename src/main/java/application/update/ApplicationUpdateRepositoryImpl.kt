/*
 * Merges a local and a remote ApplicationUpdateDataSource into one update check. The local source
 * is asked first, and the remote source only when the local one reports an update. getUpdateStatus
 * goes straight to the remote source.
 */
package application.update

import com.belronex.core.data.model.application.ApplicationUpdateInfo
import app.result2.Result
import app.result2.Status
import app.update.ApplicationUpdateDataSource
import app.domainupdate.DomainUpdate

internal class ApplicationUpdateRepositoryImpl(
    private val remoteSource: ApplicationUpdateDataSource,
    private val localSource: ApplicationUpdateDataSource
) : ApplicationUpdateRepository {

    override suspend fun getUpdateStatus(): Status = remoteSource.requestUpdate()

    override suspend fun checkForUpdate(): Result<DomainUpdate> {
        val localInfo = getUpdateInfo(localSource)
        val deprecated = localInfo.isDeprecated
        // When the local source reports no update, the remote source is never called and the local
        // values are returned unchanged.
        if (!localInfo.isUpdateAvailable) {
            return Result.SuccessResult(
                DomainUpdate(
                    isAvailable = localInfo.isUpdateAvailable,
                    isDeprecated = deprecated,
                    storeUrl = localInfo.storeUrl
                )
            )
        }
        val remoteInfo = getUpdateInfo(remoteSource)
        // Availability comes from the remote source, while deprecation always comes from the local
        // one. A null remote storeUrl falls back to the local storeUrl.
        return Result.SuccessResult(
            DomainUpdate(
                isAvailable = remoteInfo.isUpdateAvailable,
                isDeprecated = deprecated,
                storeUrl = remoteInfo.storeUrl ?: localInfo.storeUrl
            )
        )
    }

    /**
     * Source errors become ApplicationUpdateInfo(false), so checkForUpdate only ever returns
     * SuccessResult.
     */
    suspend fun getUpdateInfo(dataSource: ApplicationUpdateDataSource) = when (val result = dataSource.checkForUpdate()) {
        is Result.SuccessResult -> result.data
        is Result.ErrorResult -> ApplicationUpdateInfo(false)
    }
}
