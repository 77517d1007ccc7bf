package recentsdata

import app.result2.Result
import recents2.DomainRecents

/**
 * The passenger's recent addresses, as the address suggestions show them.
 */
interface RecentsRepository {
    suspend fun fetchRecents(): Result<DomainRecents>
}
