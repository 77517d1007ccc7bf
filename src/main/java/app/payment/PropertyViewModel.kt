/*
 * Pairs an optional value with a flag for showing it; the flag is false by default.
 */
package app.payment

data class PropertyViewModel<T>(
    val property: T? = null,
    val canShowProperty: Boolean = false
)
