package booking.seen

import app.result2.Result as StoreResult
import app.result.Result
import app.result2.Status
import ni.KeyValueStore

/**
 * A seen flag kept under one key of the key-value store (onboarding uses it to remember that the
 * user went through its screens). checkSeen gives Idle once seen, Success while not.
 */
class KeyValueSeenChecker(private val store: KeyValueStore, private val key: String) : BookingSeenChecker {
    override fun markSeen(seen: Boolean): Status = store.put(key, seen.toString(), null)

    override fun checkSeen(): Result =
        when (val stored = store.getString(key, null)) {
            is StoreResult.SuccessResult -> if (stored.data == "true") Result.Idle else Result.Success
            is StoreResult.ErrorResult -> Result.Success
        }
}
