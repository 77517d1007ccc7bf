/*
 * Contract for a suspending lookup of recents for a nullable service level id.
 */
package app.usecase.misc

import app.result2.Result
import recents2.DomainRecents

interface LookupUseCase {

    suspend fun lookup(serviceLevelId: Int?): Result<DomainRecents>
}
