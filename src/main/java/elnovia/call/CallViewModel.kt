/*
 * Offers support and driver contact options as cells posted to LiveData, and records analytics
 * around each call. showSupportOptions posts the support cell at once, then loads the current
 * booking on the IO dispatcher to decide whether a driver cell exists, and keeps the phone it
 * finds in driverPhone. A click runs callSupport or callDriver: each records a selected event,
 * maps the returned Status to a succeeded or failed event, and ends with onCallEnded.
 */
package elnovia.call

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cell.AddressSuggestionCell
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.ContactDriverFailedEvent
import app.analytics3.ContactDriverSelectedEvent
import app.analytics3.ContactDriverSucceededEvent
import app.analytics3.ContactSupportFailedEvent
import app.analytics3.ContactSupportSelectedEvent
import app.analytics3.ContactSupportSucceededEvent
import response.ApiResponse
import app.booking.remote.BookingRemoteSource
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Status
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallViewModel(
  application: Application,
  val driverRepository: BookingRemoteSource,
  val navigator: TrackAnalyticsEventUseCase,
  val supportProvider: () -> Status,
  val driverLookup: (String) -> Status,
  val onCallEnded: () -> Unit
) : TabViewModel(application = application) {

  override fun onStart() {
    onCallEnded()
  }

  /**
   * This is written only by the booking fetch and stays null until that fetch completes.
   */
  private var driverPhone: String? = null

  val supportSheet: MutableLiveData<AddressSuggestionCell> = MutableLiveData()
  /**
   * A posted null means there is no driver option.
   */
  val driverSheet: MutableLiveData<AddressSuggestionCell?> = MutableLiveData()

  fun showSupportOptions() {
    supportSheet.postValue(
      AddressSuggestionCell(
        subtitle = getStringFromApplication(R.string.call_support_option_input),
        onClick = this::callSupport
      )
    )
    viewModelScope.launch(Dispatchers.IO) {
      driverPhone = when (val response = driverRepository.getCurrentBooking()) {
        is ApiResponse.ApiBooking -> response.booking.driver?.phone
        is ApiResponse.BookingTipPending -> response.booking.driver?.phone
        is ApiResponse.BookingTipNotFound -> null
      }

      // For example, a booking whose driver is null, or whose phone is "", gives null here, so no
      // driver cell is offered.
      val sheet = if (driverPhone.isNullOrEmpty()) null else AddressSuggestionCell(
        subtitle = getStringFromApplication(R.string.call_driver_option_input),
        onClick = this@CallViewModel::callDriver
      )
      // postValue is required because this coroutine runs on Dispatchers.IO.
      driverSheet.postValue(sheet)
    }
  }

  private fun callDriver() {
    trackAnalyticsEventAsync(navigator, ContactDriverSelectedEvent)
    // Status.Loading counts as success and Status.ErrorStatus as failure.
    driverPhone?.let { phone ->
      when (val status = driverLookup(phone)) {
        is Status.Loading -> trackAnalyticsEventAsync(navigator, ContactDriverSucceededEvent)
        is Status.ErrorStatus -> trackAnalyticsEventAsync(navigator, ContactDriverFailedEvent)
      }
      // Returning Unit keeps the let result non-null, so the elvis below fires only when
      // driverPhone is null and not after a lookup.
      Unit
    }
      ?: trackAnalyticsEventAsync(navigator, ContactDriverFailedEvent)
    // This runs after every outcome, including a missing phone.
    onCallEnded()
  }

  private fun callSupport() {
    trackAnalyticsEventAsync(navigator, ContactSupportSelectedEvent)
    when (val status = supportProvider()) {
      is Status.Loading -> trackAnalyticsEventAsync(navigator, ContactSupportSucceededEvent)
      is Status.ErrorStatus -> trackAnalyticsEventAsync(navigator, ContactSupportFailedEvent)
    }
    onCallEnded()
  }
}
