/*
 * Passes the modifier and action unchanged to ClickableBlock.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RenderFieldBlock(
    modifier: Modifier,
    onAction: () -> Unit,
) {
    ClickableBlock(modifier, onAction)
}
