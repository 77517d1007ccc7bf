package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar.PrimaryButtonModel
import gr.BookingDetailsModel

// Redraws BookingDetails with the arguments it was called with
internal fun actionButton(
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    label: String,
    flags: BookingDetailsModel,
    primaryAction: PrimaryButtonModel,
    secondaryAction: PrimaryButtonModel,
    onClick: () -> Unit
): @Composable () -> Unit = {
    BookingDetails(modifier,enabled,loading,label,flags,primaryAction,secondaryAction,onClick)
}
