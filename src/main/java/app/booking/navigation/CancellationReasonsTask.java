/*
 * Runnable that runs one of three navigation steps, chosen by classId, against a target whose type
 * depends on that id: 0 and 1 expect a PlaceBookingCoordinatorImpl, and every other value expects
 * a PairingCoordinatorImpl. Each branch reads the target's NavController and does nothing when it
 * is null.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.pairing.PairingCoordinatorImpl;
import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class CancellationReasonsTask implements Runnable {
    public final int classId;
    /**
     * Typed as Object because two coordinator types are accepted; a target that does not match the
     * classId fails the cast in run.
     */
    public final Object target;

    public CancellationReasonsTask(Object obj, int i) {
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
                    // Opens cancellation reasons from pre-booking confirmation, with no arguments
                    // or options.
                    navController2.navigate(R.id.nav_graph_prebooking_confirmation_action_cancellation_reasons, null, null);
                    return;
                }
                return;
            case 1:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = (PlaceBookingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController3 = placeBookingCoordinatorImpl2.getNavController();
                if (navController3 != null) {
                    // Returns to the parent destination; the boolean result is ignored.
                    navController3.navigateUp();
                    return;
                }
                return;
            default:
                PairingCoordinatorImpl pairingCoordinatorImpl = (PairingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(pairingCoordinatorImpl, "this$0");
                NavController navController4 = pairingCoordinatorImpl.getNavController();
                if (navController4 != null) {
                    // Moves the pairing flow to its destination screen.
                    navController4.navigate(R.id.nav_graph_pairing_action_pairing_destination, null, null);
                    return;
                }
                return;
        }
    }
}
