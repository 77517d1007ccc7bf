/*
 * Deferred navigation to the payment authorization destination: run() passes both strings to
 * BookingPaymentAuthorizationArgs and navigates through the host's NavController, fetched at run
 * time; with a null controller nothing happens.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking.nav.BookingPaymentAuthorizationArgs;

public final class TwoStringActionRunnable implements Runnable {
    public final String first;
    public final PlaceBookingCoordinatorImpl host;
    public final String second;

    public TwoStringActionRunnable(String str, String str2, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl) {
        this.first = str;
        this.second = str2;
        this.host = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        String str = this.first;
        String str2 = this.second;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        // Order matters: first then second, as the constructor received them; swapping the fields
        // would hand the destination its two values reversed.
        BookingPaymentAuthorizationArgs bookingPaymentAuthorizationArgs = new BookingPaymentAuthorizationArgs(str, str2);
        NavController navController = placeBookingCoordinatorImpl.getNavController();
        if (navController != null) {
            navController.navigate(bookingPaymentAuthorizationArgs);
        }
    }
}
