package ni

import android.content.SharedPreferences
import app.error.AppError
import app.preferences.PreferenceStore
import app.result2.Result
import app.result2.Status

/**
 * KeyValueStore and PreferenceStore over one SharedPreferences file, so the login keys written
 * through one are cleared through the other. An account's values are kept under "accountId:key".
 */
class SharedPreferencesKeyValueStore(private val preferences: SharedPreferences) : KeyValueStore, PreferenceStore,
    app.store.PreferenceStore {

    override fun put(key: String, value: String?, accountId: String?): Status {
        preferences.edit().apply { if (value == null) remove(keyOf(key, accountId)) else putString(keyOf(key, accountId), value) }.apply()
        return Status.Loading
    }

    override fun putSet(key: String, value: Set<String>?, accountId: String?): Status {
        preferences.edit().apply { if (value == null) remove(keyOf(key, accountId)) else putStringSet(keyOf(key, accountId), value) }.apply()
        return Status.Loading
    }

    override fun getString(key: String, accountId: String?): Result<String> =
        (preferences.all[keyOf(key, accountId)] as? String)?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("No value for $key"))

    /** An absent set reads as empty, so the first account ID can be added to it. */
    @Suppress("UNCHECKED_CAST")
    override fun get(key: String, accountId: String?): Result<Set<String>> =
        when (val value = preferences.all[keyOf(key, accountId)]) {
            null -> Result.SuccessResult(emptySet())
            is Set<*> -> Result.SuccessResult(value as Set<String>)
            else -> Result.ErrorResult(AppError("No string set for $key"))
        }

    override fun put(key: String, value: String?): Status = put(key, value, null)

    override fun save(key: String, value: String?, accountId: String?): Status = put(key, value, accountId)

    override fun load(key: String): Result<String> = getString(key, null)

    private fun keyOf(key: String, accountId: String?) = if (accountId == null) key else "$accountId:$key"
}
