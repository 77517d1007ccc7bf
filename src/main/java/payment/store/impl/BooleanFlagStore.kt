package payment.store.impl

import app.result2.Result
import app.util.parcel.FlagHolder
import payment.store.AvailableFlagSaver

class BooleanFlagStore(
    private val flagStore: FlagHolder<Boolean>
) : AvailableFlagSaver<Boolean> {

    override suspend fun save(value: Boolean) {
        flagStore.write(value)
    }


    /**
     * Availability is whatever the holder reads back, the same value that save writes.
     */
    override suspend fun isAvailable(): Result<Boolean> = flagStore.read()
}
