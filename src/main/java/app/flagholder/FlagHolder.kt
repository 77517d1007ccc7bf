package app.flagholder

import app.result2.Status

/**
 * Turns a held value of type T into a Status.
 */
interface FlagHolder<T> {
    fun toStatus(data: T): Status
}
