/*
 * Answers configuration queries from remote feature flags obtained through the injected
 * FeaturesDataSource and kept in memory after the first success. Every flag getter goes through
 * the private fetchFeatures, so only the first call costs a request and later calls read the cache
 * until clear() drops it. A failed fetch is not stored, so the next getter call tries again.
 * Boolean getters turn any failure into false, and queries the remote flags do not cover return a
 * fixed false or an Error.
 */
package app.configuration

import app.error.AppError
import app.result2.Result
import com.belronex.core.data.model.configuration.Features
import com.belronex.core.data.model.configuration.UrlConfiguration

class FeaturesConfigurationDataSource(private val dataSource: FeaturesDataSource) :
    ConfigurationDataSource, app.flag.FlagHolder<Boolean> {

    // Cached after the first successful fetch
    private var features: Features? = null

    /** Forgets the cached features; the next read fetches them again (a booking ended or was dismissed). */
    override fun clear() {
        features = null
    }

    override suspend fun getPairAndPayConfiguration(): Result<Boolean> =
        Result.Error(AppError("Configuration not supported."))

    /**
     * A fetch failure reads as the feature being off, the same as a remote false.
     */
    override suspend fun isPairAndPayEnabled(): Boolean =
        when (val result = fetchFeatures()) {
            is Result.Success -> result.data.isPairAndPayEnabled
            is Result.Error -> false
        }

    override suspend fun isAddressViasFeatureEnabled(): Boolean =
        when (val result = fetchFeatures()) {
            is Result.Success -> result.data.isAddressViasFeatureEnabled
            is Result.Error -> false
        }

    /**
     * Fixed answer; it neither touches the cache nor triggers a fetch.
     */
    override suspend fun isCashOnly(): Boolean =
        false

    override suspend fun getPaymentProviderName(): Result<String> =
        Result.Error(AppError("Configuration not supported."))

    override suspend fun isGooglePayEnabled(): Boolean =
        when (val result = fetchFeatures()) {
            is Result.Success -> result.data.isGooglePayEnabled
            is Result.Error -> false
        }

    override suspend fun isDeliveryEnabled(): Boolean =
        when (val result = fetchFeatures()) {
            is Result.Success -> result.data.isDeliveryEnabled
            is Result.Error -> false
        }

    override suspend fun isCashEnabled(): Boolean =
        false

    /**
     * Reported as an Error rather than false, so a caller can see that this source has no promo
     * code value.
     */
    override suspend fun getPromoCodeEnabled(): Result<Boolean> =
        Result.Error(AppError("Promocode is not remotely configurable feature"))

    override suspend fun isPreBookingEnabled(): Boolean =
        false

    /**
     * A missing partner delivery entry and a failed fetch both give the same "URL is empty" error,
     * so callers cannot tell them apart.
     */
    override suspend fun getPartnerDeliveryConfiguration(): Result<UrlConfiguration> =
        when (val result = fetchFeatures()) {
            is Result.Success -> result.data
                .isPartnerDeliveryEnabled
                ?.let {
                    // Copies the enabled flag, url and icon url across; the url itself is not
                    // checked here.
                    UrlConfiguration(it.isEnabled, it.url, it.iconUrl)
                }
                ?.let {
                    Result.Success(it)
                } ?: Result.Error(AppError("URL is empty"))
            is Result.Error -> Result.Error(AppError("URL is empty"))
        }

    /**
     * Serves the cached Features without a request when present; otherwise it asks the data source
     * and caches only a success. Any failure is replaced by one generic error, so the underlying
     * error detail never reaches the getters.
     */
    private suspend fun fetchFeatures(): Result<Features> =
        features
            ?.let {
                Result.Success(it)
            }
            ?: run {
                when (val features = dataSource.fetchFeatures()) {
                    is Result.Success -> {
                        Result.Success(features.data.also { this.features = it })
                    }
                    else -> Result.Error(AppError("Failed to fetch features"))
                }
            }
}
