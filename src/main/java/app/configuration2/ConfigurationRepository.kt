/*
 * Declares suspending feature flags and two configured values; flags are plain Booleans, while the
 * support phone number and partner delivery URL come wrapped in Result so failures reach callers.
 */
package app.configuration2

import app.domainconfig.DomainUrlConfig
import app.result2.Result

interface ConfigurationRepository {
    suspend fun isDriverNotesEnabled(): Boolean
    suspend fun isSurveyEnabled(): Boolean
    suspend fun isRatingEnabled(): Boolean
    suspend fun isSmsEnabled(): Boolean
    suspend fun getSupportPhoneNumber(): Result<String?>
    suspend fun isRebookEnabled(): Boolean
    suspend fun isCancellationFeeEnabled(): Boolean
    suspend fun isTipEnabled(): Boolean
    suspend fun isPromoCodeEnabled(): Boolean
    suspend fun isLoyaltyEnabled(): Boolean

    suspend fun getPartnerDeliveryUrl(): Result<DomainUrlConfig>
}
