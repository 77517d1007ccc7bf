package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.passenger.theme.Dimens

/** A button of a bottom sheet: its text, whether it is the sheet's primary button, and what it does. */
data class CustomBottomSheetAction(
    val buttonText: String,
    val primaryAction: Boolean = false,
    val action: () -> Unit,
)

/** Runs a sheet button's action. */
class ActionInvoker(private val model: CustomBottomSheetAction) : () -> Unit {
    override fun invoke() = model.action()
}

/** Runs the primary button's action, which ends the sheet's task (the sheet goes with its screen's next state). */
class DismissActionInvoker(private val model: CustomBottomSheetAction) : () -> Unit {
    override fun invoke() = model.action()
}

/** A sheet over the bottom of the screen, shown while [visible]. */
@Composable
fun CustomBottomSheetContent(visible: Boolean, content: @Composable () -> Unit) {
    if (!visible) return
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Surface(Modifier.fillMaxWidth(), elevation = Dimens.sectionSpacing) {
            Box(Modifier.padding(vertical = Dimens.sectionPadding)) { content() }
        }
    }
}
