/*
 * Adapts a Boolean flag store into an available-flag saver: saves pass straight through, and
 * availability is whatever the stored flag loads.
 */
package payment.store.impl

import app.result2.Result
import payment.store.AvailableFlagSaver
import payment.store.FlagStore

class BooleanFlagStore(
    private val flagStore: FlagStore<Boolean>
) : AvailableFlagSaver<Boolean> {

    override suspend fun save(value: Boolean) {
        flagStore.save(value)
    }


    override suspend fun isAvailable(): Result<Boolean> = flagStore.load()
}
