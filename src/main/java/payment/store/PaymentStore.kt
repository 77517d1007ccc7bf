package payment.store

import app.result2.Result

/** A stored value the app loads on demand (the menu reads the promo-codes flag through it). */
interface PaymentStore<T> {
    suspend fun load(): Result<T>
}
