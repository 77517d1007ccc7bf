/*
 * Payment authorization confirmation screen built from TitleWithSubtitle, with a preview that
 * wraps it in PassengerAppTheme through PaymentAuthorizationComposables.screenContent.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.model.ButtonModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.ui.graphics.TitleWithSubtitle
import com.vip.taxi.R

@Composable
fun PaymentAuthorizationScreenPreview() = PassengerAppTheme(content = PaymentAuthorizationComposables.screenContent)

/**
 * The subtitle is a plain AnnotatedString with no spans; the Cancel button has an empty onClick,
 * so tapping it does nothing, and its second flag is false.
 */
@Composable
fun PaymentAuthorizationScreen() = TitleWithSubtitle(
    stringResource(R.string.elnoVia_payment_authorization_confirmation_screen_title),
    AnnotatedString(stringResource(R.string.elnoVia_payment_authorization_confirmation_screen_subitlte)),
    ButtonModel(
        stringResource(R.string.elnoVia_screen_button_cancel),
        false,
        onClick = {}
    ),
    margin = Dimens.spacingMedium,
    content = PaymentAuthorizationComposables.rescheduleContent,
)
