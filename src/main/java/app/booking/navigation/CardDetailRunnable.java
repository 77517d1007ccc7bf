/*
 * Deferred navigation to the card payment validation destination: run() wraps the card's id in
 * BookingEditCardPaymentValidationArgs and navigates through the host's NavController, fetched at
 * run time; a null controller means nothing happens.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking.nav.BookingEditCardPaymentValidationArgs;
import com.belronex.core.domain.model.DomainNavigationParams;

public final class CardDetailRunnable implements Runnable {
    public final DomainNavigationParams.EditCard card;
    public final PlaceBookingCoordinatorImpl host;

    public CardDetailRunnable(DomainNavigationParams.EditCard editCard, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl) {
        this.card = editCard;
        this.host = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        DomainNavigationParams.EditCard editCard = this.card;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        // Only the id leaves this object; a null card throws NullPointerException here when run()
        // executes, not at construction.
        String str = editCard.id;
        BookingEditCardPaymentValidationArgs bookingEditCardPaymentValidationArgs = new BookingEditCardPaymentValidationArgs(str);
        NavController navController = placeBookingCoordinatorImpl.getNavController();
        if (navController != null) {
            navController.navigate(bookingEditCardPaymentValidationArgs);
        }
    }
}
