/*
 * Callable action; like DismissAction, each invocation calls the view model's onStart.
 */
package app.booking.ui

import app.prebooking.PrebookingConfirmationViewModel

class RetryAction(val viewModel: PrebookingConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onStart()
    }
}
