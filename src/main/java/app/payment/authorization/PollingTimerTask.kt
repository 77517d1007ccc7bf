/*
 * Runs on each timer tick to fetch the current booking and start the work that matches its status.
 * The work runs in the view model's scope. The dismiss and booking job fields on the view model
 * keep each kind of job from starting twice. The booking job clears itself when it completes. This
 * task never clears the dismiss job; the redirect continuation sets it to null on a Loading
 * status.
 */
package app.payment.authorization

import androidx.lifecycle.viewModelScope
import response.ApiResponse
import app.booking.request.BookingStatus
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Polls the booking and reacts to its status while a status job is missing or both status jobs are active.
 */
class PollingTimerTask(
    private val viewModel: PaymentAuthorizationViewModel,
) : TimerTask() {

    override fun run() {
        // The tick is skipped only when both jobs exist and at least one is no longer active, for
        // example a finished dismissJob while bookingJob is still running.
        if (viewModel.dismissJob == null || viewModel.bookingJob == null ||
            viewModel.dismissJob?.isActive == true && viewModel.bookingJob?.isActive == true
        ) {
            viewModel.viewModelScope.launch {
                when (val response = viewModel.bookingStore.getCurrentBooking()) {
                    is ApiResponse.ApiBooking -> {
                        when (response.booking.status) {
                            BookingStatus.IN_PROGRESS -> { // dismiss
                                // Later IN_PROGRESS polls start nothing while dismissJob is set.
                                if (viewModel.dismissJob == null) {
                                    viewModel.dismissJob = viewModel.viewModelScope.async(Dispatchers.IO) {
                                        requestBookingConfirmation(viewModel)
                                    }
                                }
                            }
                            BookingStatus.CONFIRMING -> {
                                if (viewModel.bookingJob == null) {
                                    val job =
                                        viewModel.viewModelScope.async(Dispatchers.IO) {
                                            confirmBookingStatus(viewModel)
                                        }
                                    viewModel.bookingJob = job
                                    // Resetting on completion lets a later CONFIRMING poll start a
                                    // fresh confirmation.
                                    job.invokeOnCompletion {
                                        viewModel.bookingJob = null
                                    }
                                }
                            }
                            BookingStatus.AUTHORIZING, BookingStatus.AUTHORIZATION_REQUIRED -> {
                                // No job field guards this, so every poll that sees these statuses
                                // calls onBookingConfirmed again.
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.onBookingConfirmed()
                                }
                            }
                            else -> {
                                viewModel.showGenericError()
                            }
                        }
                        // Keeps the most recently polled booking on the view model.
                        viewModel.stateMapper = response.booking
                    }
                    is ApiResponse.BookingTipPending -> {
                        viewModel.showGenericError()
                        viewModel.stateMapper = null
                    }
                    else -> {} // ignore error and re-attempt
                }
            }
        }
    }
}
