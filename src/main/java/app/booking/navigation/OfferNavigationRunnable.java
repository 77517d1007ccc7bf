/*
 * Two back stack actions on one booking coordinator, chosen by an int code. Code 0 pops the
 * current destination and then opens the offer destination with an empty Bundle, so the offer
 * screen takes the top entry's place. Any other code only pops.
 */
package app.booking.navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

public final class OfferNavigationRunnable implements Runnable {
    public final int action;
    public final PlaceBookingCoordinatorImpl host;

    @Override
    public final void run() {
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        switch (this.action) {
            case 0: {
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.popBackStack();
                }
                Bundle bundle = new Bundle();
                // The controller is fetched again after popping, and each fetch is null-checked on
                // its own, so the navigate can still run even if the first fetch returned null.
                NavController navController2 = placeBookingCoordinatorImpl.getNavController();
                if (navController2 != null) {
                    navController2.navigate(R.id.nav_graph_booking_action_offer, bundle, null);
                }
                return;
            }
            default: {
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            }
        }
    }

    public OfferNavigationRunnable(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.action = i;
        this.host = placeBookingCoordinatorImpl;
    }
}
