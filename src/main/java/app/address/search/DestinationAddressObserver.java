package app.address.search;

import androidx.lifecycle.Observer;

import com.belronex.passengerapp.presentation.address.search.SearchHistoryEditPrebookingDestinationAddressFragment;

import app.di.BaseViewModelFragment2;

import app.net.resource.LiveEvent;

import app.ui.favourites.FavouriteActionsState;

/**
 * Refreshes the fragment's SearchHistoryEditPrebookingDestinationAddressViewModel when a FavouriteActionsState event arrives.
 */
public final class DestinationAddressObserver implements Observer {
    public final SearchHistoryEditPrebookingDestinationAddressFragment fragment;

    public DestinationAddressObserver(SearchHistoryEditPrebookingDestinationAddressFragment searchHistoryEditPrebookingDestinationAddressFragment) {
        this.fragment = searchHistoryEditPrebookingDestinationAddressFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The fragment's view model must be a SearchHistoryEditPrebookingDestinationAddressViewModel, or the cast throws
        // ClassCastException.
        BaseViewModelFragment2 host = this.fragment;
        // Observed values must be LiveEvent instances, or this cast throws.
        LiveEvent event = (LiveEvent) obj;
        // Refresh the list only when the event carries unhandled content.
        if ((FavouriteActionsState) event.getContentIfNotHandled() != null) {
            ((SearchHistoryEditPrebookingDestinationAddressViewModel) host.getViewModel()).refresh();
        }
    }
}
