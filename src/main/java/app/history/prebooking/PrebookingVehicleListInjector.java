/*
 * HiltPrebookingVehicleListFragment.inject() casts its component to this interface and hands it
 * the HistoryEditPrebookingVehicleListFragment.
 */
package app.history.prebooking;

import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingVehicleListFragment;

public interface PrebookingVehicleListInjector {
    void injectVehicleList(HistoryEditPrebookingVehicleListFragment historyEditPrebookingVehicleListFragment);
}
