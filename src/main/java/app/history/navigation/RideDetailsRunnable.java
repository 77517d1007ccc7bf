/*
 * Runnable that navigates the history coordinator with SearchEditPrebookingViaAddressAction
 * directions built from the given ride id.
 */
package app.history.navigation;

import app.di.SearchEditPrebookingViaAddressAction;

import androidx.navigation.NavController;

public final class RideDetailsRunnable implements Runnable {
    public final HistoryCoordinatorImpl host;
    public final String rideId;

    public RideDetailsRunnable(String str, HistoryCoordinatorImpl historyCoordinatorImpl) {
        this.rideId = str;
        this.host = historyCoordinatorImpl;
    }

    @Override
    public final void run() {
        // The directions are built before the controller check, so a null controller simply
        // discards them.
        SearchEditPrebookingViaAddressAction action = new SearchEditPrebookingViaAddressAction(this.rideId);
        NavController controller = this.host.getNavigationController();
        if (controller != null) {
            controller.navigate(action);
        }
    }
}
