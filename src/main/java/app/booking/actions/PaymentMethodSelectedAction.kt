/*
 * When invoked, it calls i6.f_2.x with the OfferViewModelImpl's viewModelScope, Dispatchers.IO and
 * a PaymentMethodSelectedCoroutine bound to that view model. It then calls R on the result with an
 * OfferErrorHandler for the same view model.
 */
package app.booking.actions

import app.offer.OfferErrorHandler
import app.offer.OfferViewModelImpl
import app.offer.PaymentMethodSelectedCoroutine
import androidx.lifecycle.viewModelScope
import reflection.FunctionReference

class PaymentMethodSelectedAction(receiver: Any) :
    FunctionReference(0, receiver, OfferViewModelImpl::class.java, "onPaymentMethodSelected", "onPaymentMethodSelected()V", 0),
    Function0<Unit> {
    override fun invoke() {
        // The receiver must be an OfferViewModelImpl, and both the coroutine and the error handler
        // are built around this one instance.
        val viewModel = this.receiver as OfferViewModelImpl
        // Starts the selection coroutine in the view model's scope and observes its completion.
        val deferred = i6.f_2.x(
            viewModel.viewModelScope,
            kotlinx.coroutines.Dispatchers.IO,
            0,
            PaymentMethodSelectedCoroutine(viewModel, null),
            2,
            null
        )
        (deferred as xy.o1_2).R(false, true, OfferErrorHandler(viewModel))
    }
}
