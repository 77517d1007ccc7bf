/*
 * The contract shared by the Play-based and network-based update sources: check for an update, or
 * ask to start one.
 */
package app.update

import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.application.ApplicationUpdateInfo

internal interface ApplicationUpdateDataSource {
    suspend fun requestUpdate(): Status
    suspend fun checkForUpdate(): Result<ApplicationUpdateInfo>
}
