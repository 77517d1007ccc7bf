/*
 * Exposes the configuration repository's driver-notes flag as a UseCase, returning it unchanged on
 * each execute.
 */
package app.delivery3

import app.configuration2.ConfigurationRepository

class DriverNotesEnabledUseCase(
    private val repository: ConfigurationRepository
) : UseCase<Boolean> {
    override suspend fun execute(): Boolean {
        return repository.isDriverNotesEnabled()
    }
}
