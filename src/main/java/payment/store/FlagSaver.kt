/*
 * Declares a suspending write of a flag value of type T.
 */
package payment.store

interface FlagSaver<T> {
    suspend fun save(value: T)
}
