/*
 * Runnable that navigates a PlaceDeliveryCoordinatorImpl with a
 * DeliveryPaymentMethodsCreditCardActionsArgs wrapping a whole DomainCard. The card and
 * coordinator are captured at construction. The NavController is read only when run executes, and
 * a null controller skips the step.
 */
package app.booking4;

import app.booking.nav.DeliveryPaymentMethodsCreditCardActionsArgs;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.payment.DomainCard;

public final class ShowCardTask implements Runnable {
    public final /* synthetic */ DomainCard f$0;
    public final /* synthetic */ PlaceDeliveryCoordinatorImpl f$1;

    public /* synthetic */ ShowCardTask(DomainCard domainCard, PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl) {
        this.f$0 = domainCard;
        this.f$1 = placeDeliveryCoordinatorImpl;
    }

    @Override
    public final void run() {
        // The card object is passed as it is, with no field read or checked here.
        DeliveryPaymentMethodsCreditCardActionsArgs directions = new DeliveryPaymentMethodsCreditCardActionsArgs(this.f$0);
        NavController navController = this.f$1.getNavController();
        if (navController != null) {
            navController.navigate(directions);
        }
    }
}
