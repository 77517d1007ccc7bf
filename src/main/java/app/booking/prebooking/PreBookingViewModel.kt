/*
 * Base view model for showing a prebooking. fetchPreBooking loads the booking and then its fare on
 * a background coroutine and stores them. A completion handler then posts the BookingSummary. The
 * edit and add-to-calendar buttons are posted once at construction. Subclasses supply fetching,
 * reloading and calendar feedback through the abstract members.
 */
package app.booking.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth4.AuthGateway
import app.booking.request.DomainBooking
import app.di.GenericErrorDialogEvent
import events.DomainEvent
import app.format.DateFormatter
import app.format.FareFormatter
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.booking.summary.BookingSummary
import app.result2.Result
import app.result2.Status
import app.toolbar.PrimaryButtonModel
import com.vip.taxi.R
import fare.DomainFare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PreBookingViewModel(
    application: Application,
    val timeFormatter: DateFormatter,
    val dateFormatter: DateFormatter,
    val addressFormatter: FareFormatter,
    private val updatePrebookingUseCase: AuthGateway,
    private val onEditRequested: () -> Unit,
    private val calendarHandler: (DomainEvent) -> Status,
    private val dismissHandler: suspend () -> Unit
) : TabViewModel(application) {

    /**
     * Set by fetchPreBooking on success; while null, no summary is posted and calendar events get
     * empty descriptions and a null date.
     */
    var prebooking: DomainBooking? = null
    /**
     * Stays null when fetchFare does not return a SuccessResult, and the summary is then built
     * with that null fare.
     */
    var fare: DomainFare? = null
    val stateLiveData = MutableLiveData<BookingSummary>()
    val editButton = MutableLiveData<PrimaryButtonModel>()
    val addCalendarButton = MutableLiveData<PrimaryButtonModel>()

    init {
        editButton.postValue(
            PrimaryButtonModel(
                title = getStringFromApplication(R.string.prebook_edit_cta),
                onClick = { onEditRequested() }
            )
        )
        addCalendarButton.postValue(
            PrimaryButtonModel(
                title = getStringFromApplication(R.string.add_calendar_button_title),
                onClick = {
                    dismissCalendarDialog()
                    val destinationDescription = prebooking?.destination?.description.orEmpty()
                    val pickupDescription = prebooking?.pickup?.description.orEmpty()
                    val title = getStringFormatted(R.string.add_calendar_title, destinationDescription)
                    val description = getStringFormatted(
                        R.string.add_calendar_description,
                        pickupDescription,
                        destinationDescription
                    )
                    val event = DomainEvent(title, description, prebooking?.pickupDate, prebooking?.pickup)
                    when (calendarHandler(event)) {
                        is Status.Loading -> showAddToCalendarSuccess()
                        is Status.ErrorStatus -> showAddToCalendarError()
                    }
                }
            )
        )
    }

    override fun requestDismiss() {
        // dismissHandler is a suspend function, so it must run inside a coroutine.
        viewModelScope.launch(Dispatchers.Default) {
            dismissHandler()
        }
    }

    fun fetchPreBooking() {
        // Tab 2 is shown while loading and tab 0 after a successful fetch; on error the tab stays
        // at 2 and an error dialog is posted instead.
        selectTab(2)
        // PreBookingErrorHandler is attached as the completion handler, so it runs after this
        // block ends, including after the error branch.
        viewModelScope.launch(Dispatchers.Default) {
            when (val result = fetchPreBookingDetails()) {
                is Result.SuccessResult -> {
                    prebooking = result.data
                    updatePrebookingUseCase.authenticate(result.data)
                    // A failed fare fetch leaves fare null instead of failing the whole load.
                    fare = (fetchFare() as? Result.SuccessResult)?.data
                    selectTab(0)
                }
                is Result.ErrorResult -> {
                    mainResults.postValue(LiveEvent(GenericErrorDialogEvent { requestDismiss() }))
                }
            }
        }.invokeOnCompletion(PreBookingErrorHandler(this))
    }

    override fun refresh() {
        loadPrebooking()
    }

    abstract fun loadPrebooking()
    abstract fun showAddToCalendarError()
    abstract fun dismissCalendarDialog()
    abstract fun showAddToCalendarSuccess()
    abstract suspend fun fetchFare(): Result<DomainFare>
    abstract suspend fun fetchPreBookingDetails(): Result<DomainBooking>
}
