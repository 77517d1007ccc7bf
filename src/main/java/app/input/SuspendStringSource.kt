/*
 * Suspends the caller until a string is available, then returns it.
 */
package app.input

interface SuspendStringSource {
    suspend fun awaitString(): String
}
