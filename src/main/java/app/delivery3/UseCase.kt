/*
 * Contract for the argument-free suspend operation each flag use case implements.
 */
package app.delivery3

interface UseCase<T> {
    suspend fun execute(): T
}
