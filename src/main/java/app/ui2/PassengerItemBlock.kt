/*
 * Shows one passenger by delegating to the shared card composable.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.toolbar.ListItemActionModel

@Composable
fun PassengerItemBlock(passenger: ListItemActionModel) {
    showPassengerCard(passenger)
}
