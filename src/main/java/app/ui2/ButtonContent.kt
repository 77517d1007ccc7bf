/*
 * Supplies the row-scoped body of a menu button. When invoked with a RowScope, a Composer and
 * change bits, it either skips the group or renders one OptionRow built from the stored title,
 * subtitle, enabled and selected flags and menu item, wiring text changes to onAction.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.internal.Lambda
import model.MenuItem

class ButtonContent(
    val title: String?,
    val subtitle: String?,
    val item: MenuItem,
    val enabled: Boolean,
    val selected: Boolean,
    val changedFlags: Int,
    val onAction: (String, Any) -> Unit ) : Lambda<Unit>(3) , Function3<RowScope, Composer, Int, Unit>{
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When the bitmask test on changed passes and the composer reports skipping, the whole
        // group is skipped.
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Null title and subtitle become empty strings, and whether item.action is non-null is
            // passed as one boolean. A ChevronLambda wrapping the item is memoized through
            // composableLambda under a fixed key.
            OptionRow(
                title ?: "", subtitle ?: "",
                TextChangeHandler(onAction, item),
                null,
                null,
                enabled,
                selected,
                false,
                item.action != null,
                composableLambda(composer, -819904368, true, ChevronLambda(item)),
                0L,
                null,
                null,
                null,
                null, composer, 0x70000 and (changedFlags shl 12) or 0x30c00000,
                0, 31768
            )
        }
    }
}
