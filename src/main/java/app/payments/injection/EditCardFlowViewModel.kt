package app.payments.injection

import android.app.Application
import app.payment.TabViewModel
import flow.EditCardFlowCallbacks

/**
 * The edit-card flow's activity model: its form ends the flow through [callbacks]; the flow opens
 * on its graph's start destination, the form.
 */
class EditCardFlowViewModel(
    application: Application,
    val callbacks: EditCardFlowCallbacks,
) : TabViewModel(application) {

    /** The form is the graph's start destination, so starting shows it without a navigation of its own. */
    fun start() = Unit
}
