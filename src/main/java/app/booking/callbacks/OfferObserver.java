/*
 * LiveData observer whose type, set in the constructor, picks the target and the action. Type 0
 * asks a BookingViewModel to update its address UI, and every other type refreshes an
 * OfferFragment's offer view model.
 */
package app.booking.callbacks;

import com.belronex.booking.presentation.offer.OfferFragment;

import androidx.lifecycle.Observer;

import app.net.resource.LiveEvent;

public final class OfferObserver implements Observer {
    public final int type;
    public final Object target;

    public OfferObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ((BookingViewModel) this.target).updateAddressUi(null);
                return;
            default:
                OfferFragment offerFragment = (OfferFragment) this.target;
                LiveEvent liveEvent = (LiveEvent) obj;
                // An event with a null value changes nothing; otherwise state is refreshed before
                // actions.
                if (liveEvent.getValue() != null) {
                    offerFragment.getOfferViewModel().refreshState();
                    offerFragment.getOfferViewModel().refreshActions();
                }
        }
    }
}
