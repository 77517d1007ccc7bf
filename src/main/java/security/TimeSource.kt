/*
 * Contract for reporting remaining time in both milliseconds and nanoseconds.
 */
package security

interface TimeSource {
    val remainingMillis: Long
    val remainingNanos: Long
}
