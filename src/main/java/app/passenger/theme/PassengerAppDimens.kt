/*
 * Holds the passenger screens' fixed sizes as Dp constants that layouts read directly. Equal
 * values, such as the several 16 dp paddings, are still separate entries, so changing one leaves
 * the others as they are.
 */
package app.passenger.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing, corner and ticket sizes of the passenger screens, in dp. */
object PassengerAppDimens {
    val contentPadding: Dp = 16.dp
    val formPadding: Dp = 16.dp
    val topSpacerHeight: Dp = 16.dp
    val sectionSpacerHeight: Dp = 24.dp
    /**
     * Corners run 4, 8 and 16 dp; the ticket keeps its own 8 dp radius instead of using
     * cornerMedium.
     */
    val cornerSmall: Dp = 4.dp
    val cornerMedium: Dp = 8.dp
    val cornerLarge: Dp = 16.dp
    val ticketCornerRadius: Dp = 8.dp
    val ticketHorizontalPadding: Dp = 16.dp
    val ticketInnerPadding: Dp = 16.dp
    val ticketIconVerticalPadding: Dp = 12.dp
    val ticketIconSize: Dp = 24.dp
    val ticketDividerWidth: Dp = 1.dp
    val ticketVerticalPadding: Dp = 8.dp
    val ticketContentStartPadding: Dp = 16.dp
}
