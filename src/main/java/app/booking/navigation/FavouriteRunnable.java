/*
 * Deferred navigation to the favourite actions destination: run() wraps the whole DomainFavourite
 * in BookingFavouriteActionsArgs and navigates through the host's NavController, fetched when
 * run() executes; with a null controller it does nothing.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.favourites.DomainFavourite;

import app.booking.nav.BookingFavouriteActionsArgs;

public final class FavouriteRunnable implements Runnable {
    public final DomainFavourite favourite;
    public final PlaceBookingCoordinatorImpl host;

    public FavouriteRunnable(DomainFavourite domainFavourite, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl) {
        this.favourite = domainFavourite;
        this.host = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        DomainFavourite domainFavourite = this.favourite;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        // The full favourite object goes into the arguments, not just an id as the card runnables
        // do.
        BookingFavouriteActionsArgs bookingFavouriteActionsArgs = new BookingFavouriteActionsArgs(domainFavourite);
        NavController navController = placeBookingCoordinatorImpl.getNavController();
        if (navController != null) {
            navController.navigate(bookingFavouriteActionsArgs);
        }
    }
}
