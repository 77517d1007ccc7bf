/*
 * Adapts the view model to a no-argument action that calls onStart().
 */
package app.booking.cancel

import app.elnovia.presentation.WaitingConfirmationViewModel

class CancelAction(private val viewModel: WaitingConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onStart()
    }
}
