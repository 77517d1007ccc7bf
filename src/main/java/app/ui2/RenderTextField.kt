/*
 * Passes the item, modifier and enabled flag unchanged to ItemCard.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RenderTextField(item: ItemModel, modifier: Modifier, enabled: Boolean) {
    ItemCard(item, modifier, enabled)
}
