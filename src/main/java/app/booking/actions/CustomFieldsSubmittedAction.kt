/*
 * Wraps an OfferViewModelImpl receiver as a no-argument callback for submitted custom fields.
 */
package app.booking.actions

import app.offer.OfferViewModelImpl
import kotlin.jvm.functions.Function0
import reflection.FunctionReference

class CustomFieldsSubmittedAction(receiver: Any?) :
    FunctionReference(0, receiver, OfferViewModelImpl::class.java, "onCustomFieldsSubmitted", "onCustomFieldsSubmitted()V", 0), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        // Hiding comes first and continueWithOffer second, both synchronously on the caller's
        // thread and in that order.
        viewModel.hideCustomFields()
        viewModel.continueWithOffer()
    }
}
