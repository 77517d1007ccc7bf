/*
 * Runnable that dispatches on classId across four coordinator types: 0 navigates up on a
 * PlaceBookingCoordinatorImpl, 1 opens driver details on a PlaceDeliveryCoordinatorImpl, 2
 * navigates up on a PairingCoordinatorImpl, and any other value opens the custom cancellation
 * reason screen from assigning driver on an ElnoViaCoordinatorImpl's booking nav host. The target
 * is cast in run, so it must match the id.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking4.PlaceDeliveryCoordinatorImpl;
import app.pairing.PairingCoordinatorImpl;
import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;
import elnovia.navigation.ElnoViaCoordinatorImpl;

public final class DriverDetailsTask implements Runnable {
    public final int classId;
    /**
     * Shared by all branches; only its runtime type changes with classId.
     */
    public final Object target;

    public DriverDetailsTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = (PlaceBookingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl.getNavController();
                if (navController2 != null) {
                    navController2.navigateUp();
                    return;
                }
                return;
            case 1:
                PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl = (PlaceDeliveryCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeDeliveryCoordinatorImpl, "this$0");
                NavController navController3 = placeDeliveryCoordinatorImpl.getNavController();
                if (navController3 != null) {
                    // Uses the ride-tracking action even though the controller comes from the
                    // delivery coordinator.
                    navController3.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null, null);
                    return;
                }
                return;
            case 2:
                PairingCoordinatorImpl pairingCoordinatorImpl = (PairingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(pairingCoordinatorImpl, "this$0");
                NavController navController4 = pairingCoordinatorImpl.getNavController();
                if (navController4 != null) {
                    navController4.navigateUp();
                    return;
                }
                return;
            default:
                ElnoViaCoordinatorImpl elnoViaCoordinatorImpl = (ElnoViaCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(elnoViaCoordinatorImpl, "this$0");
                // This branch reads getBookingNavHost rather than getNavController and, like the
                // others, returns quietly when the result is null.
                NavController bookingNavHost = elnoViaCoordinatorImpl.getBookingNavHost();
                if (bookingNavHost != null) {
                    bookingNavHost.navigate(R.id.nav_graph_assigning_driver_action_custom_cancellation_reason, null, null);
                    return;
                }
                return;
        }
    }
}
