/*
 * Runnable that navigates the history coordinator to the booking details destination, passing the
 * booking id through NavGraphHistoryActionDetails.
 */
package app.history.navigation;

import app.booking.request.DomainBooking;

import app.di.NavGraphHistoryActionDetails;

import androidx.navigation.NavController;

public final class BookingNavigationRunnable implements Runnable {
    public final DomainBooking booking;
    public final HistoryCoordinatorImpl host;

    public BookingNavigationRunnable(DomainBooking domainBooking, HistoryCoordinatorImpl historyCoordinatorImpl) {
        this.booking = domainBooking;
        this.host = historyCoordinatorImpl;
    }

    @Override
    public final void run() {
        String bookingId = this.booking.getId();
        // Bookings without an id are skipped, and so are runs made while the coordinator has no
        // controller; in both cases nothing is retried.
        if (bookingId != null) {
            NavGraphHistoryActionDetails directions = new NavGraphHistoryActionDetails(bookingId);
            NavController controller = this.host.getNavigationController();
            if (controller != null) {
                controller.navigate(directions);
            }
        }
    }
}
