/*
 * Deferred navigation to the pre-booking vehicle list edit destination: run() wraps the fleet id
 * in BookingEditPreBookingVehicleListArgs and navigates through the host's NavController, fetched
 * at run time, skipping navigation when that is null.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking.nav.BookingEditPreBookingVehicleListArgs;

public final class FleetSelectRunnable implements Runnable {
    /**
     * Forwarded unchanged to the arguments; no null or empty check happens here.
     */
    public final String fleetId;
    public final PlaceBookingCoordinatorImpl host;

    public FleetSelectRunnable(String str, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl) {
        this.fleetId = str;
        this.host = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        String str = this.fleetId;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        BookingEditPreBookingVehicleListArgs bookingEditPreBookingVehicleListArgs = new BookingEditPreBookingVehicleListArgs(str);
        NavController navController = placeBookingCoordinatorImpl.getNavController();
        if (navController != null) {
            navController.navigate(bookingEditPreBookingVehicleListArgs);
        }
    }
}
