/*
 * Three navigation actions share this Runnable, selected by an int code. Code 0 pops the booking
 * back stack, code 1 opens the delivery date selector, and any other code opens the ride tracking
 * booking rating. The last two first ask the owner whether a fragment with the given class name is
 * showing, and navigate only when it is not. In every branch a null NavController means run()
 * returns without acting.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import app.booking4.PlaceDeliveryCoordinatorImpl;
import elnovia.navigation.ElnoViaCoordinatorImpl;

/**
 * The owner's type is tied to action. Action 0 needs a PlaceBookingCoordinatorImpl, 1 a
 * PlaceDeliveryCoordinatorImpl, and any other value a ElnoViaCoordinatorImpl. Any other
 * pairing throws ClassCastException on run.
 */
public final class DialogNavigationRunnable implements Runnable {
    public final int action;
    public final Object owner;

    public DialogNavigationRunnable(Object obj, int i) {
        this.action = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        switch (i) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = (PlaceBookingCoordinatorImpl) this.owner;
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    // The boolean result of popBackStack is ignored, so a pop that removes nothing
                    // goes unreported.
                    navController.popBackStack();
                    return;
                }
                return;
            case 1:
                PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl = (PlaceDeliveryCoordinatorImpl) this.owner;
                if (!placeDeliveryCoordinatorImpl.isFragmentShowing("com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment")) {
                    NavController navController2 = placeDeliveryCoordinatorImpl.getNavController();
                    if (navController2 != null) {
                        // No arguments and no NavOptions are passed, here and in the rating branch
                        // below.
                        navController2.navigate(R.id.nav_graph_delivery_action_date_selector, null, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reached for every code other than 0 and 1, so an unexpected code is treated as
                // the rating action.
                ElnoViaCoordinatorImpl elnoViaCoordinatorImpl = (ElnoViaCoordinatorImpl) this.owner;
                if (!elnoViaCoordinatorImpl.isFragmentShowing("com.belronex.booking.presentation.rating.ElnoViaRatingFragment")) {
                    NavController navController3 = elnoViaCoordinatorImpl.getNavController();
                    if (navController3 != null) {
                        navController3.navigate(R.id.nav_graph_ride_tracking_action_booking_rating, null, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
