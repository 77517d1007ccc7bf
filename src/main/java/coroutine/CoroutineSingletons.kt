/*
 * Declares three named constants for coroutine resumption states.
 */
package coroutine

public enum class CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED,
}
