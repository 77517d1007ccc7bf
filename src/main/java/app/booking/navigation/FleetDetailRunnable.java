/*
 * Deferred navigation to the offers destination for one fleet id: run() wraps the id in
 * BookingOffersArgs and navigates through the host's NavController, fetched at run time, skipping
 * navigation when that is null.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking.nav.BookingOffersArgs;

public final class FleetDetailRunnable implements Runnable {
    /**
     * Forwarded unchanged to the arguments; no null or empty check happens here.
     */
    public final String fleetId;
    public final PlaceBookingCoordinatorImpl host;

    public FleetDetailRunnable(String str, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl) {
        this.fleetId = str;
        this.host = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        String str = this.fleetId;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        BookingOffersArgs bookingOffersArgs = new BookingOffersArgs(str);
        NavController navController = placeBookingCoordinatorImpl.getNavController();
        if (navController != null) {
            navController.navigate(bookingOffersArgs);
        }
    }
}
