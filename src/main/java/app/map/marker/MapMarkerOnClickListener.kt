/*
 * Wraps a click lambda as a value class so the wrapper itself can be invoked as a function.
 */
package app.map.marker

@JvmInline
value class MapMarkerOnClickListener(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
