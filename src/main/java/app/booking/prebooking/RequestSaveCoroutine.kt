/*
 * Runs the booking update and maps the returned BookingState onto the view model. A confirmed
 * booking is saved and then the confirmed action runs. Every other outcome hides loading and posts
 * a one-shot dialog event. The validation and no-coverage dialogs carry a callback into the view
 * model that reports they were shown.
 */
package app.booking.prebooking

import app.net.resource.LiveEvent
import app.di.BookingCountValidationError
import app.di.BookingDateValidationError
import app.di.DuplicatedPrebookErrorEvent
import app.di.GenericPrebookingErrorDialogEvent
import app.di.NoCoverageDispatchError
import booking.state.BookingState

internal suspend fun requestSaveCoroutine(viewModel: EditPrebookingViewModel) {
    // The else branch makes this when total, so any state not matched by name gets the generic
    // prebooking error dialog.
    when (viewModel.updateBookingUseCase.updateBooking()) {
        is BookingState.BookingConfirmed -> {
            // This is the one branch with no hideLoading call of its own, and saving runs before
            // the confirmed action.
            viewModel.onBookingSaved()
            viewModel.onBookingConfirmedAction()
        }

        is BookingState.Idle -> {
            // An Idle result is shown as the count validation error, whose callback is
            // ValidationErrorShownRef.
            viewModel.hideLoading()
            viewModel.dialogEvents.postValue(
                LiveEvent(
                    BookingCountValidationError(
                        ValidationErrorShownRef(
                            viewModel
                        )
                    )
                )
            )
        }
        is BookingState.Loading -> {
            // A Loading result is shown as the date validation error, whose callback is
            // ValidationErrorShownAltRef.
            viewModel.hideLoading()
            viewModel.dialogEvents.postValue(
                LiveEvent(
                    BookingDateValidationError(
                        ValidationErrorShownAltRef(
                            viewModel
                        )
                    )
                )
            )
        }
        is BookingState.BookingDispatchError -> {
            viewModel.hideLoading()
            viewModel.dialogEvents.postValue(
                LiveEvent(
                    NoCoverageDispatchError(
                        NoCoverageErrorShownRef(
                            viewModel
                        )
                    )
                )
            )
        }
        is BookingState.DuplicateBookingError -> {
            viewModel.hideLoading()
            // This event passes the DuplicatedPrebookErrorEvent object itself and creates no new
            // instance, and it has no shown-callback.
            viewModel.dialogEvents.postValue(LiveEvent(DuplicatedPrebookErrorEvent))
        }
        else -> {
            viewModel.hideLoading()
            viewModel.dialogEvents.postValue(LiveEvent(GenericPrebookingErrorDialogEvent()))
        }
    }
}
