/*
 * Declares the two update operations: a status request and an update check that returns a
 * DomainUpdate result.
 */
package application.update

import app.result2.Result
import app.result2.Status
import app.domainupdate.DomainUpdate

interface ApplicationUpdateRepository {
    suspend fun getUpdateStatus(): Status
    suspend fun checkForUpdate(): Result<DomainUpdate>
}
