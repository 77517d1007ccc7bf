/*
 * Declares the suspending contract for saving a card, which returns the saved card or an error.
 */
package app.payment5

import app.result2.Result
import com.belronex.core.domain.model.payment.DomainCard

interface SaveCreditCardPort {
    suspend fun saveCreditCard(card: DomainCard): Result<DomainCard>
}
