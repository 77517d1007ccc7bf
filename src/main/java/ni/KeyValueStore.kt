package ni

import app.result2.Result
import app.result2.Status

/**
 * String and string-set values by key. A non-null accountId keeps the value apart for that account;
 * writing null removes the key.
 */
interface KeyValueStore {
    fun put(key: String, value: String?, accountId: String?): Status
    fun putSet(key: String, value: Set<String>?, accountId: String?): Status
    fun getString(key: String, accountId: String?): Result<String>
    fun get(key: String, accountId: String?): Result<Set<String>>
}
