package app.ui2

import androidx.compose.runtime.Composable
import app.passenger.theme.PassengerAppTheme

/** The colours of a text cell: the same pair as SimpleCellColors. */
typealias CellColors = SimpleCellColors

/** A text cell's colours from the theme. */
@Composable
fun cellColors(): CellColors = SimpleCellColors(
    titleColor = PassengerAppTheme.colors.textPrimary,
    subtitleColor = PassengerAppTheme.colors.textSecondary,
)
