/*
 * Runnable that navigates a PlaceDeliveryCoordinatorImpl with a
 * DeliveryEditCardPaymentValidationArgs built from an EditCard id. Both objects are captured at
 * construction, while the NavController is fetched at run time, and a null controller skips the
 * navigation.
 */
package app.booking4;

import app.booking.nav.DeliveryEditCardPaymentValidationArgs;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.DomainNavigationParams;

public final class ShowCardIdTask implements Runnable {
    public final /* synthetic */ DomainNavigationParams.EditCard f$0;
    public final /* synthetic */ PlaceDeliveryCoordinatorImpl f$1;

    public /* synthetic */ ShowCardIdTask(DomainNavigationParams.EditCard editCard, PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl) {
        this.f$0 = editCard;
        this.f$1 = placeDeliveryCoordinatorImpl;
    }

    @Override
    public final void run() {
        // The id is read when run executes, so f$0 must be non-null by then or a
        // NullPointerException is thrown.
        String id = this.f$0.id;
        DeliveryEditCardPaymentValidationArgs directions = new DeliveryEditCardPaymentValidationArgs(id);
        NavController navController = this.f$1.getNavController();
        if (navController != null) {
            navController.navigate(directions);
        }
    }
}
