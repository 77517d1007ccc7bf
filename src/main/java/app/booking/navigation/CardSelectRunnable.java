/*
 * Deferred navigation to the card edit destination: run() wraps the card's id in
 * BookingEditCardArgs and navigates through the host's NavController, fetched when run() executes;
 * if it is null, nothing happens.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking.nav.BookingEditCardArgs;
import com.belronex.core.domain.model.DomainNavigationParams;

public final class CardSelectRunnable implements Runnable {
    public final DomainNavigationParams.EditCard card;
    public final PlaceBookingCoordinatorImpl host;

    public CardSelectRunnable(DomainNavigationParams.EditCard editCard, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl) {
        this.card = editCard;
        this.host = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        DomainNavigationParams.EditCard editCard = this.card;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        // Only the id is forwarded; a null card throws NullPointerException here, at run time
        // rather than at construction.
        String str = editCard.id;
        BookingEditCardArgs bookingEditCardArgs = new BookingEditCardArgs(str);
        NavController navController = placeBookingCoordinatorImpl.getNavController();
        if (navController != null) {
            navController.navigate(bookingEditCardArgs);
        }
    }
}
