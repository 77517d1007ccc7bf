/*
 * Contract for confirming a payment, from an activity result or from an id and secret.
 */
package app.confirm

import android.content.Intent
import app.result2.Status

interface ConfirmPaymentUseCase {

    suspend fun confirmPaymentResult(requestCode: Int, data: Intent?): Status

    suspend fun confirmPayment(paymentId: String, paymentSecret: String): Status
}
