package app.ui.status

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.passenger.theme.Dimens
import app.passenger.theme.ThemeHolder

// Text, colour, style and modifier of a trip status label.
abstract class StatusItem(
    val text: @Composable () -> String,
    val color: @Composable () -> Color,
    val style: @Composable () -> TextStyle = { ThemeHolder.typography.bodyStyle },
    val modifier: Modifier = Modifier
        .padding(Dimens.paddingMedium),
)
