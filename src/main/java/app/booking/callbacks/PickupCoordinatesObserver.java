/*
 * Restarts driver tracking when an event asks for it. For a tracking event whose restart flag is
 * set, it stops the driver map view model and starts it again at the booking's pickup coordinates.
 */
package app.booking.callbacks;

import androidx.lifecycle.Observer;

import com.belronex.booking.presentation.BookingActivity;
import com.belronex.core.domain.model.address.DomainAddress;

import app.address4.DomainCoordinates;
import app.net.resource.LiveEvent;

public final class PickupCoordinatesObserver implements Observer {
    public final BookingActivity activity;

    public PickupCoordinatesObserver(BookingActivity bookingActivity) {
        this.activity = bookingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BookingActivity bookingActivity = this.activity;
        DriverTrackingEvent trackingEvent =
                (DriverTrackingEvent) ((LiveEvent) obj).getValue();
        // A null event value or a cleared restart flag leaves tracking untouched.
        if (trackingEvent != null && trackingEvent.restart) {
            BookingViewModel bookingViewModel = (BookingViewModel) bookingActivity.getViewModel();
            DomainAddress domainAddress = bookingViewModel.getBookingState().getPickupAddress();
            // Without a pickup address that has coordinates nothing happens, so tracking is never
            // stopped unless it is also restarted.
            if (domainAddress != null) {
                DomainCoordinates coordinates = domainAddress.getCoordinates();
                if (coordinates != null) {
                    bookingViewModel.getDriverMapViewModel().stop();
                    bookingViewModel.getDriverMapViewModel().start(coordinates);
                }
            }
        }
    }
}
