/*
 * Runnable that runs one of three deferred actions on f$0, chosen by $r8$classId. Id 0 opens
 * pending ride tracking from a PlaceDeliveryCoordinatorImpl and 1 starts an
 * AnimatedVectorDrawableCompat. Any other id returns an ElnoViaCoordinatorImpl to the pickup
 * address destination and then opens the offer screen.
 */
package app.booking4;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

public final class OfferNavTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ OfferNavTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0: {
                PlaceDeliveryCoordinatorImpl coordinator = (PlaceDeliveryCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null, null);
                }
                return;
            }
            case 1:
                ((androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) this.f$0).start();
                return;
            default: {
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    // The pop runs before the navigate, so the offer destination lands above
                    // pickup address rather than above whatever screen was on top. If pickup
                    // address is absent, nothing is popped and the navigate still runs.
                    navController.popBackStack(R.id.nav_graph_booking_pickup_address, false);
                }
                NavController offerNavController = coordinator.getNavController();
                if (offerNavController != null) {
                    // An empty Bundle is passed as the arguments, where the other branches pass
                    // null.
                    offerNavController.navigate(R.id.nav_graph_booking_action_offer, new Bundle(), null);
                }
                return;
            }
        }
    }
}
