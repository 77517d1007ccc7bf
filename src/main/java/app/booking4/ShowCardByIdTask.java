/*
 * Runnable that navigates a PlaceDeliveryCoordinatorImpl with a DeliveryEditCardArgs built from an
 * EditCard id. The params and coordinator are captured at construction. The NavController is read
 * only when run executes, and a null controller skips the navigation.
 */
package app.booking4;

import app.booking.nav.DeliveryEditCardArgs;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.DomainNavigationParams;

public final class ShowCardByIdTask implements Runnable {
    public final /* synthetic */ DomainNavigationParams.EditCard f$0;
    public final /* synthetic */ PlaceDeliveryCoordinatorImpl f$1;

    public /* synthetic */ ShowCardByIdTask(DomainNavigationParams.EditCard editCard, PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl) {
        this.f$0 = editCard;
        this.f$1 = placeDeliveryCoordinatorImpl;
    }

    @Override
    public final void run() {
        // f$0 must be non-null, because reading its id would otherwise throw NullPointerException.
        String id = this.f$0.id;
        DeliveryEditCardArgs directions = new DeliveryEditCardArgs(id);
        NavController navController = this.f$1.getNavController();
        if (navController != null) {
            navController.navigate(directions);
        }
    }
}
