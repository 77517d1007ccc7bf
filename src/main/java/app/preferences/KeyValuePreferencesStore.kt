/*
 * Adapts the string-only key-value store to typed preferences; a store read error passes through
 * as it is.
 */
package app.preferences

import app.error.AppError
import app.result2.Result
import app.result2.Status
import ni.KeyValueStore

/** The preferences over the app's key-value store; a flag is kept as "true" or "false". */
class KeyValuePreferencesStore(private val store: KeyValueStore) : PreferencesStore {
    override fun getString(key: String): Result<String> = store.getString(key, null)

    override fun putBoolean(key: String, value: Boolean, accountId: String?): Status =
        store.put(key, value.toString(), accountId)

    /**
     * toBooleanStrictOrNull takes only the exact lowercase "true" or "false", so text such as
     * "True" or "1" becomes a not-a-flag error.
     */
    override fun getBoolean(key: String): Result<Boolean> = when (val value = store.getString(key, null)) {
        is Result.SuccessResult -> value.data.toBooleanStrictOrNull()?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("$key is not a flag"))
        is Result.ErrorResult -> value
    }
}
