/*
 * Runnable that navigates a PlaceDeliveryCoordinatorImpl with a BookingFavouriteActionsArgs
 * wrapping a DomainFavourite. The favourite and coordinator are captured at construction. The
 * NavController is fetched only when run executes, and a null controller skips the navigation.
 */
package app.booking4;

import app.booking.nav.BookingFavouriteActionsArgs;

import androidx.navigation.NavController;

import com.belronex.core.domain.model.favourites.DomainFavourite;

public final class ShowFavouriteTask implements Runnable {
    public final /* synthetic */ DomainFavourite f$0;
    public final /* synthetic */ PlaceDeliveryCoordinatorImpl f$1;

    public /* synthetic */ ShowFavouriteTask(DomainFavourite domainFavourite, PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl) {
        this.f$0 = domainFavourite;
        this.f$1 = placeDeliveryCoordinatorImpl;
    }

    @Override
    public final void run() {
        // The favourite is handed over unchanged and is not inspected here.
        BookingFavouriteActionsArgs directions = new BookingFavouriteActionsArgs(this.f$0);
        NavController navController = this.f$1.getNavController();
        if (navController != null) {
            navController.navigate(directions);
        }
    }
}
