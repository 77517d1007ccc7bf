/*
 * One Runnable type carries two navigation actions, picked by an int code that also fixes the
 * payload's type. Code 0 expects a DomainCard and opens the credit card actions destination with
 * it stored under "card". Any other code expects a booking id String and opens the booking rating
 * destination with it under "bookingId". The host's NavController is fetched when run() executes,
 * and if it is null nothing happens.
 */
package app.booking.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.payment.DomainCard;
import com.vip.taxi.booking.R;

import java.io.Serializable;

public final class CardOrRatingRunnable implements Runnable {
    /**
     * A payload of the wrong type for this code throws ClassCastException inside run(), not in the
     * constructor.
     */
    public final int action;
    public final Object payload;
    public final PlaceBookingCoordinatorImpl host;

    @Override
    public final void run() {
        int i = this.action;
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        Object payload = this.payload;
        switch (i) {
            case 0:
                DomainCard domainCard = (DomainCard) payload;
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    Bundle bundle = new Bundle();
                    // Parcelable is tried before Serializable; if DomainCard implements neither,
                    // run() throws UnsupportedOperationException instead of navigating.
                    if (Parcelable.class.isAssignableFrom(DomainCard.class)) {
                        bundle.putParcelable("card", domainCard);
                    } else if (Serializable.class.isAssignableFrom(DomainCard.class)) {
                        bundle.putSerializable("card", (Serializable) (Object) domainCard);
                    } else {
                        throw new UnsupportedOperationException(DomainCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    navController.navigate(R.id.nav_graph_booking_offer_payment_methods_action_credit_card_actions, bundle, null);
                    return;
                }
                return;
            default:
                String bookingId = (String) payload;
                // A null booking id skips both the controller lookup and the navigation.
                if (bookingId != null) {
                    NavController navController2 = placeBookingCoordinatorImpl.getNavController();
                    if (navController2 != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bookingId", bookingId);
                        navController2.navigate(R.id.nav_graph_booking_action_booking_rating, bundle, null);
                    }
                    return;
                }
                return;
        }
    }

    public CardOrRatingRunnable(Object objectRef, PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.action = i;
        this.payload = objectRef;
        this.host = placeBookingCoordinatorImpl;
    }
}
