/*
 * Runnable that dispatches on classId across four coordinator types: 0 opens the payment selector
 * from the offer graph on a PlaceBookingCoordinatorImpl, 1 opens the delivery payment selector on
 * a PlaceDeliveryCoordinatorImpl, 2 leaves the pairing screen and then asks the FlowNavigator for
 * the update-booking flow, and any other value navigates up on an ElnoViaCoordinatorImpl's booking
 * nav host. The target is cast in run, so its type must match the id.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking4.PlaceDeliveryCoordinatorImpl;
import app.navigation3.FlowNavigator;
import app.net.resource.ApiResources;
import app.pairing.PairingCoordinatorImpl;
import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;
import elnovia.navigation.ElnoViaCoordinatorImpl;

public final class PaymentSelectorTask implements Runnable {
    public final int classId;
    public final Object target;

    public PaymentSelectorTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Assigned within case 1's condition, and only once the fragment check has passed.
        NavController navController;
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = (PlaceBookingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl.getNavController();
                if (navController2 != null) {
                    navController2.navigate(R.id.nav_graph_offer_action_payment_selector, null, null);
                    return;
                }
                return;
            case 1:
                PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl = (PlaceDeliveryCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeDeliveryCoordinatorImpl, "this$0");
                // Avoids opening a second payment method list when that bottom sheet fragment is
                // already showing; the controller is fetched only if it is not.
                if (!placeDeliveryCoordinatorImpl.isFragmentShowing("com.belronex.passengerapp.presentation.payments.presentation.paymentmethods.PaymentMethodListBottomSheetFragment") && (navController = placeDeliveryCoordinatorImpl.getNavController()) != null) {
                    navController.navigate(R.id.nav_graph_delivery_action_payment_selector, null, null);
                    return;
                }
                return;
            case 2:
                PairingCoordinatorImpl pairingCoordinatorImpl = (PairingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(pairingCoordinatorImpl, "this$0");
                NavController navController3 = pairingCoordinatorImpl.getNavController();
                if (navController3 != null) {
                    // Unlike the other branches, this one does not return here: the FlowNavigator
                    // call below runs whether or not a NavController was present.
                    navController3.navigateUp();
                }
                FlowNavigator navigator = pairingCoordinatorImpl.navigator;
                ApiResources.Companion companion = ApiResources.Companion;
                // Requests navigation for ApiResources.UPDATE_BOOKING with null as the second
                // argument; this happens after the local up navigation.
                navigator.navigate(ApiResources.UPDATE_BOOKING, null);
                return;
            default:
                ElnoViaCoordinatorImpl elnoViaCoordinatorImpl = (ElnoViaCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(elnoViaCoordinatorImpl, "this$0");
                NavController bookingNavHost = elnoViaCoordinatorImpl.getBookingNavHost();
                if (bookingNavHost != null) {
                    bookingNavHost.navigateUp();
                    return;
                }
                return;
        }
    }
}
