package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.passenger.theme.PassengerAppTheme

/** A circle of the given size on the surface colour, its content centred (the driver card's minutes badge). */
@Composable
fun RoundContainer(size: Dp, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.size(size).background(PassengerAppTheme.colors.surface, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
