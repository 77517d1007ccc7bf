package app.elnovia.paymentauthconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.passenger.theme.PassengerAppTheme
import app.ui.graphics.TitleWithSubtitle
import com.vip.taxi.R

/** The payment authorization screen: its title and subtitle while the payment is authorized. */
object PaymentAuthorizationComposableSingletons {
    val contentLambda: @Composable () -> Unit = {
        PassengerAppTheme {
            TitleWithSubtitle(
                stringResource(R.string.elnoVia_payment_authorization_confirmation_screen_title),
                AnnotatedString(stringResource(R.string.elnoVia_payment_authorization_confirmation_screen_subitlte))
            )
        }
    }
}
