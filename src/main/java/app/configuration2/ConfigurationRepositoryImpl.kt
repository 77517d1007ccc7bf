/*
 * Answers each configuration query by delegating to one of three data sources, remote, local or
 * fallback, picked per method, with nothing cached between calls. Most flags forward a single
 * call. Two methods unwrap a Result, cast its data to Boolean and substitute a default on error.
 * The promo code flag tries the local source, then the remote one, then settles on false. The
 * partner delivery URL is returned only when the local configuration marks it enabled and supplies
 * a non-empty address.
 */
package app.configuration2

import app.configuration.ConfigurationDataSource
import app.domainconfig.DomainUrlConfig
import app.error.AppError
import app.result2.Result

class ConfigurationRepositoryImpl(
    private val remoteConfiguration: ConfigurationDataSource,
    private val localConfiguration: ConfigurationDataSource,
    private val fallbackConfiguration: ConfigurationDataSource
) : ConfigurationRepository {

    override suspend fun isDriverNotesEnabled(): Boolean {
        // An error from the fallback source yields true, so driver notes stay on when the setting
        // can't be read.
        return when (val result = fallbackConfiguration.getPairAndPayConfiguration()) {
            is Result.SuccessResult -> {
                result.data as Boolean
            }

            is Result.ErrorResult -> true
        }
    }

    override suspend fun isSurveyEnabled(): Boolean = localConfiguration.isPairAndPayEnabled()

    override suspend fun isRatingEnabled(): Boolean = localConfiguration.isAddressViasFeatureEnabled()

    override suspend fun isSmsEnabled(): Boolean = remoteConfiguration.isCashOnly()

    override suspend fun getSupportPhoneNumber(): Result<String?> = remoteConfiguration.getPaymentProviderName()

    override suspend fun isRebookEnabled(): Boolean = localConfiguration.isGooglePayEnabled()

    override suspend fun isCancellationFeeEnabled(): Boolean = localConfiguration.isDeliveryEnabled()

    override suspend fun isTipEnabled(): Boolean = remoteConfiguration.isCashEnabled()

    override suspend fun isPromoCodeEnabled(): Boolean =
        when(val result = localConfiguration.getPromoCodeEnabled()) {
            is Result.SuccessResult -> {
                result.data as Boolean
            }

            is Result.ErrorResult -> {
                // The remote source is asked only when the local one reports an error, so a local
                // false is final.
                when(val remoteResult = remoteConfiguration.getPromoCodeEnabled()) {
                    is Result.SuccessResult -> {
                        remoteResult.data as Boolean
                    }

                    is Result.ErrorResult -> {
                        false
                    }
                }
            }
        }

    override suspend fun isLoyaltyEnabled(): Boolean = remoteConfiguration.isPreBookingEnabled()

    override suspend fun getPartnerDeliveryUrl(): Result<DomainUrlConfig> {
        return when (val partnerDeliveryUrl = localConfiguration.getPartnerDeliveryConfiguration()) {
            is Result.SuccessResult -> {
                val url = partnerDeliveryUrl.data
                if (url.isEnabled) {
                    val inUrl = url.url
                    // Null and empty URLs both count as missing: an enabled config whose url is ""
                    // returns the "URL is empty" error.
                    if (!inUrl.isNullOrEmpty()) {
                        Result.SuccessResult(DomainUrlConfig(inUrl, url.iconUrl))
                    } else {
                        Result.ErrorResult(AppError("URL is empty"))
                    }
                } else Result.ErrorResult(AppError("Feature not enabled"))
            }

            is Result.ErrorResult -> {
                // The local source's error is passed through unchanged.
                partnerDeliveryUrl
            }
        }
    }
}
