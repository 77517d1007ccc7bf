/*
 * Declares the injection method that PickupHiltFragment reaches by casting its generated component
 * to this interface.
 */
package app.address.search;

import com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingPickupAddressFragment;

public interface PickupFragmentInjector {
    void inject(SearchHistoryEditPrebookingPickupAddressFragment searchHistoryEditPrebookingPickupAddressFragment);
}
