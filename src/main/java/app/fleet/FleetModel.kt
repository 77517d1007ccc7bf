/*
 * Selectable fleet option whose click callback receives a String.
 */
package app.fleet

data class FleetModel(
    val id: String,
    val text: String,
    var isSelected: Boolean,
    val onClick: (String) -> Unit
)
