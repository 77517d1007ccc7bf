/*
 * Single-method contract that reports whether something is currently available.
 */
package app.payment

interface Availability {
    fun isAvailable(): Boolean
}
