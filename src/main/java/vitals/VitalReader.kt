/*
 * A single-method source of one sample, or null when none is available.
 */
package vitals

fun interface VitalReader {
    fun read(): Double?
}
