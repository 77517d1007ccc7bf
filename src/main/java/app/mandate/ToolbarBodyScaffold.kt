package app.mandate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar.ToolbarModel

/**
 * The toolbar over a form's body (the flight form's): while in progress the loading label instead
 * of the body; a scrollable body scrolls under the toolbar. The toolbar's own navigation cell is the
 * way back, so showBackButton adds none.
 */
@Composable
fun ToolbarScaffold(
    showBackButton: Boolean,
    scrollable: Boolean,
    showProgress: Boolean,
    toolbar: ToolbarModel,
    body: @Composable () -> Unit,
) {
    ToolbarScaffold(showLabel = showProgress, showContent = !showProgress, showError = false, toolbar = toolbar) {
        Box(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier) { body() }
    }
}
