package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An area with no content of its own that runs [onClick] when tapped; the modifier sizes and places it. */
@Composable
fun ClickableBlock(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier.clickable(onClick = onClick))
}
