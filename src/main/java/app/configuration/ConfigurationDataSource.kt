/*
 * Declares the feature and payment settings the app can query, each as a suspending call. Calls
 * returning Result can report a setting as unsupported or failed, while the plain Boolean calls
 * must always give an answer.
 */
package app.configuration

import app.result2.Result
import com.belronex.core.data.model.configuration.UrlConfiguration

interface ConfigurationDataSource {
    suspend fun getPairAndPayConfiguration(): Result<Boolean>
    suspend fun isPairAndPayEnabled(): Boolean
    suspend fun isAddressViasFeatureEnabled(): Boolean
    suspend fun isCashOnly(): Boolean
    suspend fun getPaymentProviderName(): Result<String>
    suspend fun isGooglePayEnabled(): Boolean
    suspend fun isDeliveryEnabled(): Boolean
    suspend fun isCashEnabled(): Boolean
    suspend fun getPromoCodeEnabled(): Result<Boolean>
    suspend fun isPreBookingEnabled(): Boolean
    suspend fun getPartnerDeliveryConfiguration(): Result<UrlConfiguration>
}
