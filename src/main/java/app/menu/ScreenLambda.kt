/*
 * Implements a function over Composer and Int that forwards to renderMenuItems.
 */
package app.menu

import androidx.compose.runtime.Composer
import app.menu2.MenuItemModel
import app.toolbar.ToolbarModel

// Recompose callback: re-renders the menu with the captured arguments
internal class ScreenLambda(
    private val viewState: ToolbarModel,
    private val items: List<MenuItemModel>,
    private val onAction: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // The recomposeFlags argument is ignored; the captured change flags are passed on with bit
        // 1 set.
        renderMenuItems(viewState, items, onAction, composer, changed or 1)
    }
}
