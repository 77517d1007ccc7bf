/*
 * Declares the suspend contract for loading payment methods together with their current selection.
 */
package paymentmethods

import app.util.parcel.DomainListWithSelection
import app.util.parcel.PaymentMethod2
import app.result2.Result

interface FetchPaymentMethodsUseCase {

    suspend fun fetchPaymentMethods(): Result<DomainListWithSelection<PaymentMethod2>>
}
