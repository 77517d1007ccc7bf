/*
 * Acts as a () -> Unit for OfferViewModelImpl.onCouponSelected, carrying out that method's steps
 * itself on the receiver instead of calling the method.
 */
package app.booking.actions

import androidx.lifecycle.viewModelScope
import app.offer.fetchCouponCoroutine
import app.offer.OfferViewModelImpl
import reflection.FunctionReference
import kotlinx.coroutines.launch

/**
 * Because launch returns at once, updateSelectedFleet runs without waiting for
 * fetchCouponCoroutine on the IO dispatcher, and the fetch is cancelled along with the view
 * model's scope.
 */
internal class OnCouponSelectedRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    OfferViewModelImpl::class.java,
    "onCouponSelected",
    "onCouponSelected()V",
    0
), Function0<Unit> {

    // Inlined body of onCouponSelected(): launches its coroutine, then updates the selection.
    override fun invoke() {
        (receiver as OfferViewModelImpl)
            .viewModelScope.launch(
                kotlinx.coroutines.Dispatchers.IO,
                block = { (receiver as OfferViewModelImpl).fetchCouponCoroutine() }
            )
        (receiver as OfferViewModelImpl).updateSelectedFleet()
    }
}
