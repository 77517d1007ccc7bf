package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import af.AuthSectionState

// Redraws ItemBlock with the arguments it was called with
internal fun authSection(
    modifier: Modifier,
    uiState: AuthSectionState,
    colors: a1.s_2,
    typography: a1.s_2
): @Composable () -> Unit = {
    ListingScreens.ItemBlock(modifier = modifier, uiState = uiState, colors, typography)
}
