/*
 * Runnable that navigates a PlaceDeliveryCoordinatorImpl with a DeliveryPaymentAuthorizationArgs
 * built from two strings. The strings and coordinator are captured at construction. The
 * NavController is read only when run executes, and a null controller skips the step.
 */
package app.booking4;

import app.booking.nav.DeliveryPaymentAuthorizationArgs;

import androidx.navigation.NavController;

public final class ShowStringPairTask implements Runnable {
    public final /* synthetic */ String f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ PlaceDeliveryCoordinatorImpl f$2;

    public /* synthetic */ ShowStringPairTask(String str, String str2, PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl) {
        this.f$0 = str;
        this.f$1 = str2;
        this.f$2 = placeDeliveryCoordinatorImpl;
    }

    @Override
    public final void run() {
        // f$0 and f$1 are passed in constructor order, so swapping the constructor arguments swaps
        // the two values the destination receives.
        DeliveryPaymentAuthorizationArgs directions = new DeliveryPaymentAuthorizationArgs(this.f$0, this.f$1);
        NavController navController = this.f$2.getNavController();
        if (navController != null) {
            navController.navigate(directions);
        }
    }
}
