package app.elnovia.paymentauthconfirmation

import androidx.compose.runtime.Composable
import app.booking.ui.PaymentAuthorizationScreenPreview

/** The payment authorization screen (the first commit's PaymentAuthorizationScreen, themed) while the payment is authorized. */
object PaymentAuthorizationComposableSingletons {
    val contentLambda: @Composable () -> Unit = { PaymentAuthorizationScreenPreview() }
}
