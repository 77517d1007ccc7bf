/*
 * Deferred navigation to one of two address screens for a given address field, chosen by a flag
 * fixed at construction. run() asks the host for its NavController only when it executes, so
 * whichever controller the host holds at that moment is used. When the host returns null, run()
 * returns without navigating.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.belronex.core.presentation.AddressFieldType;

import app.booking.nav.BookingOfferAddressArgs;
import app.booking.nav.BookingOfferAddressOnErrorArgs;

public final class AddressFieldRunnable implements Runnable {
    public final AddressFieldType addressFieldType;
    /**
     * True sends the field type in BookingOfferAddressArgs; false sends the same field type in
     * BookingOfferAddressOnErrorArgs instead.
     */
    public final boolean enabled;
    public final PlaceBookingCoordinatorImpl host;

    public AddressFieldRunnable(boolean z, AddressFieldType addressFieldType2, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl) {
        this.enabled = z;
        this.addressFieldType = addressFieldType2;
        this.host = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        boolean z = this.enabled;
        AddressFieldType addressFieldType2 = this.addressFieldType;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        if (z) {
            BookingOfferAddressArgs bookingOfferAddressArgs = new BookingOfferAddressArgs(addressFieldType2);
            NavController navController = placeBookingCoordinatorImpl.getNavController();
            if (navController != null) {
                navController.navigate(bookingOfferAddressArgs);
                return;
            }
            return;
        }
        BookingOfferAddressOnErrorArgs bookingOfferAddressOnErrorArgs = new BookingOfferAddressOnErrorArgs(addressFieldType2);
        NavController navController2 = placeBookingCoordinatorImpl.getNavController();
        if (navController2 != null) {
            navController2.navigate(bookingOfferAddressOnErrorArgs);
        }
    }
}
