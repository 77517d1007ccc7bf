package app.redirect

import android.content.Intent
import app.error.AppError
import app.result2.Status
import payment.PaymentRepository

/**
 * The result of Stripe's card confirmation (its 3-D Secure step, when the bank asks for one) for
 * the card being added: the setup is checked with Stripe and the card confirmed to the backend.
 */
class CardRedirectHandler(private val repository: PaymentRepository) {
    suspend fun handleRedirect(cardId: String?, requestCode: Int, data: Intent?): Status {
        if (cardId == null || data == null) return Status.ErrorStatus(AppError("No card setup to confirm"))
        return repository.confirmPayment(cardId, requestCode, data)
    }
}
