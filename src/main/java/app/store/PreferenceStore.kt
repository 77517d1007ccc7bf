package app.store

import app.result2.Result
import app.result2.Status

/** Keeps one string value by key, for the device or (with an account id) for one account. */
interface PreferenceStore {
    fun save(key: String, value: String?, accountId: String?): Status
    fun load(key: String): Result<String>
}
