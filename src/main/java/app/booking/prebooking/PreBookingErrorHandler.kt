/*
 * Builds a booking summary from the view model's prebooking and fare and posts it to
 * stateLiveData.
 */
package app.booking.prebooking

import android.app.Application
import app.payments.options.buildBookingSummary

// Posts the booking summary, including the fetched fare, once the fetch job has completed
class PreBookingErrorHandler(private val viewModel: PreBookingViewModel) : (Throwable?) -> Unit {
    /**
     * Runs whether the job finished, failed or was cancelled; cause is not read, so a summary is
     * posted only when prebooking was set.
     */
    override fun invoke(cause: Throwable?) {
        viewModel.prebooking?.let { prebooking ->
            val prebookingWithFare = prebooking.copy(fare = viewModel.fare)
            val summary = buildBookingSummary(
                viewModel.getApplication<Application>(),
                prebookingWithFare,
                viewModel.timeFormatter,
                viewModel.dateFormatter,
                viewModel.addressFormatter
            )
            viewModel.stateLiveData.postValue(summary)
        }
    }
}
