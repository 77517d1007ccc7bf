/*
 * Runnable that performs one of four actions chosen by classId, against a target whose type
 * depends on that id: 0 opens custom fields on a PlaceBookingCoordinatorImpl, 1 opens the delivery
 * destination address search on a PlaceDeliveryCoordinatorImpl, 2 stretches a BookingActivity's
 * pickup marker, and any other value shows the driver-not-found screen on an
 * ElnoViaCoordinatorImpl. run casts without checking, so a mismatched target throws
 * ClassCastException.
 */
package app.booking.navigation;

import android.view.ViewGroup;

import androidx.navigation.NavController;

import app.booking4.PlaceDeliveryCoordinatorImpl;
import com.belronex.booking.presentation.BookingActivity;
import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;
import app.booking.bindings.BookingActivityBinding;
import elnovia.navigation.ElnoViaCoordinatorImpl;

import java.util.List;

public final class CustomFieldsTask implements Runnable {
    public final int classId;
    public final Object target;

    public CustomFieldsTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Assigned inside the default branch's condition, so it is set only when that branch
        // reaches the controller.
        NavController navController;
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = (PlaceBookingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl.getNavController();
                if (navController2 != null) {
                    navController2.navigate(R.id.nav_graph_booking_action_custom_fields, null, null);
                    return;
                }
                return;
            case 1:
                PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl = (PlaceDeliveryCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeDeliveryCoordinatorImpl, "this$0");
                NavController navController3 = placeDeliveryCoordinatorImpl.getNavController();
                if (navController3 != null) {
                    navController3.navigate(R.id.nav_graph_delivery_action_search_delivery_destination_address, null, null);
                    return;
                }
                return;
            case 2:
                BookingActivity bookingActivity = (BookingActivity) this.target;
                List<Integer> list = BookingActivity.NAV_GRAPH_PAYMENT_DESTINATIONS;
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                // A missing binding is an error here: the Kotlin helper throws
                // UninitializedPropertyAccessException instead of skipping.
                BookingActivityBinding binding = bookingActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The layout params object is changed in place and then passed back through
                // setLayoutParams, which makes the view request a new layout; changing the height
                // field alone would not.
                ViewGroup.LayoutParams layoutParams = binding.pickupMarker.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the marker takes the full height
                // of its parent.
                layoutParams.height = -1;
                // The binding is read and checked a second time before the params are applied.
                BookingActivityBinding binding2 = bookingActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.pickupMarker.setLayoutParams(layoutParams);
                return;
            default:
                ElnoViaCoordinatorImpl elnoViaCoordinatorImpl = (ElnoViaCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(elnoViaCoordinatorImpl, "this$0");
                // Skips navigation when the driver-not-found fragment is already showing, so
                // repeated runs do not stack a second copy; the controller is fetched only after
                // that check passes.
                if (!elnoViaCoordinatorImpl.isFragmentShowing("com.belronex.booking.presentation.elnovia.presentation.drivernotfound.DriverNotFoundFragment") && (navController = elnoViaCoordinatorImpl.getBookingNavHost()) != null) {
                    navController.navigate(R.id.nav_graph_ride_tracking_action_driver_not_found, null, null);
                    return;
                }
                return;
        }
    }
}
