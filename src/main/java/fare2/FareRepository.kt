/*
 * Declares a suspending fare lookup that takes a request body and reports failure through Result.
 */
package fare2

import app.result2.Result
import com.belronex.core.data.model.fare.FetchFareRequestBody
import fare.DomainFare

interface FareRepository {
    suspend fun fetchFare(request: FetchFareRequestBody): Result<DomainFare>
}
