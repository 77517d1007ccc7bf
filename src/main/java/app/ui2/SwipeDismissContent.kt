/*
 * Holds one mutable composable slot, drawn in a RowScope, whose default draws nothing.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

public object SwipeDismissContent {

    // Empty background for SwipeToDismiss.
    public var background: @Composable RowScope.() -> Unit = {}
}
