/*
 * Callable action; each invocation forwards to the view model's onStart.
 */
package app.booking.ui

import app.prebooking.PrebookingConfirmationViewModel

class DismissAction(val viewModel: PrebookingConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onStart()
    }
}
