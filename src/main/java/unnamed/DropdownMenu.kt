/*
 * Shows a popup menu whose items come from a LazyListScope block, and keeps it composed while it
 * animates in or out. A remembered transition state follows the expanded flag. The position
 * provider places the popup and records a transform origin, which is passed with the index to
 * DropdownMenuContent.
 */
package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.stripe.android.ui.core.elements.menu.DropdownMenuContent
import com.stripe.android.ui.core.elements.menu.DropdownMenuPositionProvider
import com.stripe.android.ui.core.elements.menu.calculateTransformOrigin

@Composable
fun DropdownMenu(
    expanded: Boolean,
    index: Int,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: LazyListScope.() -> Unit
) {

    val expandedStates = remember { MutableTransitionState(false) }
    expandedStates.targetState = expanded

    // The popup stays composed during the close animation: targetState is already false, but
    // currentState stays true until the transition finishes.
    if (expandedStates.currentState || expandedStates.targetState) {
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        // The callback recomputes the transform origin from the parent and menu bounds each time
        // the popup is positioned.
        val popupPositionProvider = DropdownMenuPositionProvider(
            offset,
            density
        ) { parentBounds, menuBounds ->
            transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
        }

        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            DropdownMenuContent(
                expandedStates,
                transformOriginState,
                index,
                modifier,
                content
            )
        }
    }
}
