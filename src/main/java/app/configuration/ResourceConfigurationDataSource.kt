/*
 * Answers configuration queries from values bundled in the app's Android resources, without any
 * network access. Cash only, cash enabled, promo code, pre-booking and the payment provider name
 * are read from resources on each call. Pair-and-pay, address vias, Google Pay and delivery are
 * fixed at false, and pair-and-pay configuration and partner delivery are reported as unsupported
 * errors.
 */
package app.configuration

import android.content.Context
import app.error.AppError
import app.result2.Result
import com.belronex.core.data.model.configuration.UrlConfiguration
import com.vip.taxi.R

class ResourceConfigurationDataSource(private val context: Context) : ConfigurationDataSource {
    /**
     * This source has no pair-and-pay value, so it returns an Error rather than a guessed setting.
     */
    override suspend fun getPairAndPayConfiguration(): Result<Boolean> =
        Result.Error(AppError("Configuration not supported."))

    override suspend fun isPairAndPayEnabled(): Boolean =
        false

    override suspend fun isAddressViasFeatureEnabled(): Boolean =
        false

    override suspend fun isCashOnly(): Boolean =
        context.resources.getBoolean(R.bool.is_cash_only)

    /**
     * Never returns Error; whatever string the resource holds is wrapped in Success.
     */
    override suspend fun getPaymentProviderName(): Result<String> {
        val paymentProviderName = context.resources.getString(R.string.payment_provider_name)
        return Result.Success(paymentProviderName)
    }

    override suspend fun isGooglePayEnabled(): Boolean =
        false

    override suspend fun isDeliveryEnabled(): Boolean =
        false

    override suspend fun isCashEnabled(): Boolean =
        context.resources.getBoolean(R.bool.cash_enabled)

    /**
     * Always a Success here, unlike the remote source, which reports this setting as not
     * configurable.
     */
    override suspend fun getPromoCodeEnabled(): Result<Boolean> =
        Result.Success(context.resources.getBoolean(R.bool.promo_code_enabled))

    override suspend fun isPreBookingEnabled(): Boolean =
        context.resources.getBoolean(R.bool.pre_booking_enabled)

    override suspend fun getPartnerDeliveryConfiguration(): Result<UrlConfiguration> =
        Result.Error(AppError("Configuration not supported."))
}
