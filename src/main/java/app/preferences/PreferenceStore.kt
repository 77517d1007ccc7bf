package app.preferences

import app.result2.Status

/**
 * Writes one string value by key; null removes it.
 */
interface PreferenceStore {
    fun put(key: String, value: String?): Status
}
