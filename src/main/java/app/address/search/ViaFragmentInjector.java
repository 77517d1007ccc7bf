/*
 * Declares the injection method that ViaHiltFragment reaches by casting its generated component to
 * this interface.
 */
package app.address.search;

import com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingViaAddressFragment;

public interface ViaFragmentInjector {
    void inject(SearchHistoryEditPrebookingViaAddressFragment searchHistoryEditPrebookingViaAddressFragment);
}
