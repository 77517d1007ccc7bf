/*
 * A search button's text and click, which defaults to doing nothing.
 */
package app.toolbar

data class PickupSearchItemButtonModel(
    val text: String,
    val onClick: () -> Unit = NoOpClick
)
