package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.LoadingIndicator

/** The loading state of a toolbar screen: the app's tinted loading indicator. */
@Composable
fun DrawTintedLabel(modifier: Modifier = Modifier) {
    LoadingIndicator(modifier)
}
