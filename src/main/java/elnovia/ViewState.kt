package elnovia

import androidx.lifecycle.LiveData
import app.booking.request.DomainBooking

/** The tracked booking as each poll brings it: the state a ride-tracking screen shows. */
val BaseElnoViaViewModel.viewState: LiveData<DomainBooking> get() = bookingLive
