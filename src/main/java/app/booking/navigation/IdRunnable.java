/*
 * Deferred navigation to the pre-booking via-address search destination: run() wraps the id in
 * BookingSearchPrebookingViaAddressArgs and navigates through the host's NavController, fetched at
 * run time; a null controller means no navigation.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking.nav.BookingSearchPrebookingViaAddressArgs;

public final class IdRunnable implements Runnable {
    /**
     * Passed to the arguments as is, with no null or empty check here.
     */
    public final String id;
    public final PlaceBookingCoordinatorImpl host;

    public IdRunnable(String str, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl) {
        this.id = str;
        this.host = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        String str = this.id;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        BookingSearchPrebookingViaAddressArgs bookingSearchPrebookingViaAddressArgs = new BookingSearchPrebookingViaAddressArgs(str);
        NavController navController = placeBookingCoordinatorImpl.getNavController();
        if (navController != null) {
            navController.navigate(bookingSearchPrebookingViaAddressArgs);
        }
    }
}
