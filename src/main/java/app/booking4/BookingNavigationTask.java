package app.booking4;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

/**
 * Runnable whose action is picked by $r8$classId. 0 pops the back stack of a
 * PlaceDeliveryCoordinatorImpl, and any other value opens the booking tip screen from a
 * ElnoViaCoordinatorImpl.
 */
public final class BookingNavigationTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ BookingNavigationTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        // The type of f$0 must match the chosen case, or the cast throws ClassCastException.
        switch (this.$r8$classId) {
            case 0: {
                PlaceDeliveryCoordinatorImpl coordinator = (PlaceDeliveryCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            }
            default: {
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_ride_tracking_action_booking_tip, null, null);
                }
                return;
            }
        }
    }
}
