/*
 * Declares the injection method that DestinationHiltFragment reaches by casting its generated
 * component to this interface.
 */
package app.address.search;

import com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingDestinationAddressFragment;

public interface DestinationFragmentInjector {
    void inject(SearchHistoryEditPrebookingDestinationAddressFragment searchHistoryEditPrebookingDestinationAddressFragment);
}
