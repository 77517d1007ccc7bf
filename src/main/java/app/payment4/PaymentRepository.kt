/*
 * Declares payment-side calls: token fetch, form submission and intent handling that return
 * AuthState, plus a synchronous booking lookup returning Status.
 */
package app.payment4

import android.content.Intent
import app.auth.state.AuthState
import app.auth.state.DomainAuthRequest
import app.result2.Status

interface PaymentRepository {

    suspend fun fetchToken(authCode: String): AuthState

    suspend fun submitForm(request: DomainAuthRequest): AuthState

    fun lookupBooking(bookingId: String): Status

    suspend fun handleIntent(intent: Intent?): AuthState
}
