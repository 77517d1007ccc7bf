/*
 * Runnable that, by classId, either navigates up or opens the delivery order form, each on a
 * different coordinator: 0 navigates up on a PlaceBookingCoordinatorImpl, 1 opens the order form
 * on a PlaceDeliveryCoordinatorImpl, and any other value navigates up on a PairingCoordinatorImpl.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking4.PlaceDeliveryCoordinatorImpl;
import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;
import app.pairing.PairingCoordinatorImpl;

public final class DeliveryOrderFormTask implements Runnable {
    public final int classId;
    /**
     * Its runtime type must match the classId, since run casts it directly.
     */
    public final Object target;

    public DeliveryOrderFormTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched explicitly; negative or larger ids all fall to the pairing
        // branch.
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = (PlaceBookingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // As in every branch, a coordinator without a NavController makes the task a
                // no-op.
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
                    // Passes no arguments and no navigation options.
                    navController3.navigate(R.id.nav_graph_delivery_action_order_form, null, null);
                    return;
                }
                return;
            default:
                PairingCoordinatorImpl pairingCoordinatorImpl = (PairingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(pairingCoordinatorImpl, "this$0");
                NavController navController4 = pairingCoordinatorImpl.getNavController();
                if (navController4 != null) {
                    navController4.navigateUp();
                    return;
                }
                return;
        }
    }
}
