/*
 * Draws a lazy-list row by fetching the item at the given index and rendering its passenger card.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.toolbar.ListItemActionModel

class ItemsLambda(
    val items: List<ListItemActionModel>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        showPassengerCard(item, composer, if (composer.changed(item)) 0b100 else 0b10)
    }
}
