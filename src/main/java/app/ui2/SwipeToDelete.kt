/*
 * Shows content inside b5_2.a, swipeable only from end to start over a dismiss background, or bare
 * when dismissable is false.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.attrs.g_2
import h1.b_2
import i0.b5_2
import i0.t0_2
import i0.v0_2
import i0.w0_2

@Composable
fun SwipeToDelete(
    dismissable: Boolean,
    onSwipe: (isUnlocked: Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    val stateDeleteDismiss = remember { g_2.G(v0_2(w0_2.Default)) }
    // Whenever the swipe state changes, report whether it left the default position and reset it.
    b_2.d(stateDeleteDismiss.value.e()) {
        onSwipe(stateDeleteDismiss.value.e() != w0_2.Default)
        // This reset is itself a change back to Default, so the block runs once more and calls
        // onSwipe with false.
        stateDeleteDismiss.value = v0_2(w0_2.Default)
    }
    if (dismissable) {
        b5_2.a(
            state = stateDeleteDismiss.value,
            directions = setOf(
                t0_2.EndToStart,
            ),
            background = SwipeToDeleteBackgrounds.DismissBackground,
        ) { content() }
    } else {
        content()
    }
}
