/*
 * Routes LiveData changes to one of three screens, choosing the branch by the kind fixed at
 * construction. The receiver is cast to the type that kind expects, so a mismatched pair fails
 * with a ClassCastException on the first change. Kind 0 refreshes an AddressFragment's view model
 * when a favourite event arrives. Kind 1 asks an OfferViewModelImpl to update its promo action.
 * Any other kind forwards a chip model to a pickup screen.
 */
package address;

import androidx.lifecycle.Observer;

import app.net.resource.LiveEvent;
import app.offer.OfferViewModelImpl;
import app.toolbar.ChipModel;
import app.ui.favourites.FavouriteItem;

import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;

public final class ChangeObserver implements Observer {
    public final int kind;

    public final Object receiver;

    public ChangeObserver(Object obj, int kind) {
        this.kind = kind;
        this.receiver = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                AddressFragment addressFragment = (AddressFragment) receiver;
                LiveEvent liveEvent = (LiveEvent) obj;
                // The refresh runs only when the event yields a non-null FavouriteItem; a null
                // result leaves the view model untouched.
                if (((FavouriteItem) liveEvent.getContentIfNotHandled()) != null) {
                    ((AddressViewModel) addressFragment.getViewModel()).refresh();
                    return;
                }
                return;
            case 1:
                OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl) receiver;
                Boolean bool = (Boolean) obj;
                // The Boolean value is not read; every change triggers the update.
                offerViewModelImpl.updatePromoAction();
                return;
            default:
                PickupAddressFragment pickupAddressFragment = (PickupAddressFragment) receiver;
                ChipModel chipModel = (ChipModel) obj;
                // postValue hands the chip over to the view model's LiveData, so this line can run
                // off the main thread.
                pickupAddressFragment.getPickupViewModel().chipModel.postValue(chipModel);
                return;
        }
    }
}
