package app.delivery3

import app.configuration.ConfigurationDataSource

/** Whether the passenger may add stops (vias) to a booking, as the backend's features say. */
class AddressViasEnabledUseCase(
    private val configuration: ConfigurationDataSource
) : UseCase<Boolean> {
    override suspend fun execute(): Boolean = configuration.isAddressViasFeatureEnabled()
}
