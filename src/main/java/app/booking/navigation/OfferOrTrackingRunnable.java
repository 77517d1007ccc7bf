/*
 * Two forward navigations on the booking coordinator's NavController, chosen by an int code: code
 * 0 opens the offer destination with an empty Bundle, and any other code opens pending ride
 * tracking with no arguments. Nothing is popped first, and a null controller skips navigation.
 */
package app.booking.navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

public final class OfferOrTrackingRunnable implements Runnable {
    /**
     * Only 0 selects the offer action; every other value, negative ones included, selects ride
     * tracking.
     */
    public final int action;
    public final PlaceBookingCoordinatorImpl host;

    @Override
    public final void run() {
        PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.host;
        switch (this.action) {
            case 0: {
                Bundle bundle = new Bundle();
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_booking_action_offer, bundle, null);
                }
                return;
            }
            default: {
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null, null);
                }
                return;
            }
        }
    }

    public OfferOrTrackingRunnable(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.action = i;
        this.host = placeBookingCoordinatorImpl;
    }
}
