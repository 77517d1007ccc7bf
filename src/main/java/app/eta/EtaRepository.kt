package app.eta

import app.result2.Result
import com.belronex.core.data.model.offer.OfferEta

/**
 * The estimated pickup time at a point; its duration may be missing.
 */
interface EtaRepository {
    suspend fun getEta(latitude: Double, longitude: Double): Result<OfferEta>
}
