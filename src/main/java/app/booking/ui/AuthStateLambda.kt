package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import af.AuthState

// Redraws ListingScaffold with the arguments it was called with
internal fun authState(
    modifier: Modifier,
    state: AuthState,
    colors: a1.s_2,
    typography: a1.s_2
): @Composable () -> Unit = {
    ListingScreens.ListingScaffold(modifier, state, colors, typography)
}
