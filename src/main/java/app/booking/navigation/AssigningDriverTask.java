/*
 * Runnable that dispatches on classId to one of five actions against an untyped target: 0, 1, 2
 * and the default branch each cast target to a different coordinator and drive its NavController,
 * while 3 expands a BookingActivity's bottom sheet. The caller must pair each classId with a
 * target of the matching type, since run casts without checking and a mismatch throws
 * ClassCastException.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking4.PlaceDeliveryCoordinatorImpl;
import app.pairing.PairingCoordinatorImpl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronex.booking.presentation.BookingActivity;
import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;
import elnovia.navigation.ElnoViaCoordinatorImpl;

import java.util.List;

public final class AssigningDriverTask implements Runnable {
    public final int classId;
    /**
     * Held as Object because the expected type depends on classId; see run for the pairing.
     */
    public final Object target;

    public AssigningDriverTask(Object obj, int i) {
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
                    // Moves to the assigning-driver destination with no arguments and no
                    // navigation options.
                    navController2.navigate(R.id.nav_graph_ride_tracking_action_assigning_driver, null, null);
                    return;
                }
                return;
            case 1:
                PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl = (PlaceDeliveryCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeDeliveryCoordinatorImpl, "this$0");
                NavController navController3 = placeDeliveryCoordinatorImpl.getNavController();
                if (navController3 != null) {
                    // Pops the delivery coordinator's current destination, or does nothing when no
                    // controller is available.
                    navController3.navigateUp();
                    return;
                }
                return;
            case 2:
                PairingCoordinatorImpl pairingCoordinatorImpl = (PairingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(pairingCoordinatorImpl, "this$0");
                NavController navController4 = pairingCoordinatorImpl.getNavController();
                if (navController4 != null) {
                    navController4.navigate(R.id.nav_graph_pairing_action_pairing_finalization, null, null);
                    return;
                }
                return;
            case 3:
                BookingActivity bookingActivity = (BookingActivity) this.target;
                List<Integer> list = BookingActivity.NAV_GRAPH_PAYMENT_DESTINATIONS;
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                // Unlike the NavController branches, a missing bottom sheet behaviour is treated
                // as an error: the Kotlin helper throws UninitializedPropertyAccessException
                // instead of skipping.
                BottomSheetBehavior<?> bottomSheetBehavior = bookingActivity.bottomSheetBehaviour;
                if (bottomSheetBehavior != null) {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
                    bottomSheetBehavior.setState(3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehaviour");
                    throw null;
                }
            default:
                ElnoViaCoordinatorImpl elnoViaCoordinatorImpl = (ElnoViaCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(elnoViaCoordinatorImpl, "this$0");
                // The default branch reads the booking nav host, not a coordinator NavController.
                NavController bookingNavHost = elnoViaCoordinatorImpl.getBookingNavHost();
                if (bookingNavHost != null) {
                    // Pops the entries above the pickup address destination and keeps that
                    // destination on the stack, because inclusive is false; the returned boolean
                    // is ignored.
                    bookingNavHost.popBackStack(R.id.nav_graph_booking_pickup_address, false);
                    return;
                }
                return;
        }
    }
}
