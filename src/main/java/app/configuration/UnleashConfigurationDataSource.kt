/*
 * Serves app configuration from Unleash feature toggles, which the client polls into an in-memory
 * cache. When the client reports updated toggles, a callback sets the shared ready flag and emits
 * on a private flow. getPairAndPayConfiguration reads a toggle only after that first update and
 * returns an error before it. Every other method returns a fixed false or a "Configuration not
 * supported." error without using the client.
 */
package app.configuration

import app.error.AppError
import app.logging.Logger
import app.result2.Result
import app.logging.logTag
import com.belronex.core.data.model.configuration.UrlConfiguration
import io.getunleash.UnleashClient
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext
import io.getunleash.cache.InMemoryToggleCache
import io.getunleash.polling.PollingModes
import io.getunleash.polling.TogglesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UnleashConfigurationDataSource(config: UnleashConfig, context: UnleashContext) : ConfigurationDataSource {

    private val toggleUpdates = MutableSharedFlow<Unit>()
    /**
     * It is written from an IO coroutine and read by callers on other threads, so it is volatile.
     * Once set to true, it never returns to false.
     */
    @Volatile
    private var ready = false

    private val unleashClient: UnleashClient = UnleashClient.newBuilder()
        .unleashConfig(
            config.newBuilder()
                .pollingMode(PollingModes.autoPoll(60, object : TogglesUpdatedListener {
                    override fun onTogglesUpdated() {
                        Logger.log(logTag(this@UnleashConfigurationDataSource), "Configuration toggles updated.")
                        // The callback is not a coroutine and emit suspends, so each update
                        // launches on a new IO scope that is not tied to any lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            ready = true
                            toggleUpdates.emit(Unit) // notify observers that configurations are available
                        }
                    }
                }))
                .build()
        )
        .unleashContext(context)
        .cache(InMemoryToggleCache())
        .build()

    override suspend fun getPairAndPayConfiguration(): Result<Boolean> {
        // Right after construction, before any toggle fetch has completed, this returns the error
        // instead of reading a toggle that has not been fetched.
        return if (ready) {
            Result.SuccessResult(
                unleashClient.isEnabled("passenger.isDriverNotesEnabled")
            )
        } else {
            Result.ErrorResult(AppError("Configurations not yet available."))
        }
    }

    override suspend fun isPairAndPayEnabled(): Boolean {
        return false
    }

    override suspend fun isAddressViasFeatureEnabled(): Boolean {
        return false
    }

    override suspend fun isCashOnly(): Boolean {
        return false
    }

    override suspend fun getPaymentProviderName(): Result<String> {
        return Result.ErrorResult(AppError("Configuration not supported."))
    }

    override suspend fun isGooglePayEnabled(): Boolean {
        return false
    }

    override suspend fun isDeliveryEnabled(): Boolean {
        return false
    }

    override suspend fun isCashEnabled(): Boolean {
        return false
    }

    override suspend fun getPromoCodeEnabled(): Result<Boolean> {
        return Result.ErrorResult(AppError("Configuration not supported."))
    }

    override suspend fun isPreBookingEnabled(): Boolean {
        return false
    }

    override suspend fun getPartnerDeliveryConfiguration(): Result<UrlConfiguration> {
        return Result.ErrorResult(AppError("Configuration not supported."))
    }
}
