package app.preferences

import app.result2.Result
import app.result2.Status

/** Typed values kept in the app's preferences, per account when one is given. */
interface PreferencesStore {
    fun getString(key: String): Result<String>

    fun putBoolean(key: String, value: Boolean, accountId: String?): Status

    fun getBoolean(key: String): Result<Boolean>
}
