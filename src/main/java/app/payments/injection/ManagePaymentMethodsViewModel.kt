package app.payments.injection

import android.app.Application
import app.payment.TabViewModel
import flow.ManagePaymentMethodsCallbacks

/**
 * The manage-payment-methods flow's activity model: its screens navigate through [callbacks]; the
 * flow opens on its graph's start destination, the list.
 */
class ManagePaymentMethodsViewModel(
    application: Application,
    val callbacks: ManagePaymentMethodsCallbacks,
) : TabViewModel(application) {

    /** The list is the graph's start destination, so starting shows it without a navigation of its own. */
    fun start() = Unit
}
