/*
 * Loading screen showing the sending-booking-information text as an EditableTitle, plus a themed
 * preview.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.ui.graphics.EditableTitle
import com.vip.taxi.R

/**
 * Renders AuthSheetComposables.titleContent rather than LoadingScreen, so edits to LoadingScreen
 * do not show up here.
 */
@Composable
fun LoadingScreenPreview() = PassengerAppTheme(content = AuthSheetComposables.titleContent)

@Composable
fun LoadingScreen() {
    EditableTitle(
        titleText = stringResource(R.string.elnoVia_screen_loadingText_sendingBookingInformation),
        topPadding = Dimens.spacingMedium,
        leading = AuthSheetComposables.bodyContent
    )
}
