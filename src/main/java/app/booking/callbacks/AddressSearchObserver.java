/*
 * Routes one LiveData emission to one of five targets, chosen by the int type fixed at
 * construction, so a single class serves the booking activity, two address fragments and the offer
 * view model. Most branches unwrap a LiveEvent and act only when takeContent returns non-null,
 * while case 2 ignores the emitted value. The target is held as Object and cast inside each
 * branch, so a type paired with the wrong target throws ClassCastException when the first value
 * arrives.
 */
package app.booking.callbacks;

import app.booking.search.PrebookingDestinationAddressViewModel;
import app.di.BaseViewModelFragment2;
import app.net.resource.LiveEvent;
import app.offer.OfferViewModelImpl;
import pickup.DriverUpdate;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationDestinationAddressFragment;
import com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;

public final class AddressSearchObserver implements androidx.lifecycle.Observer {
  public final int type;
  public final Object target;

  public AddressSearchObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
         // Any type other than 0 to 3 falls through to default, so type 4 and type -1 both treat
         // the target as a PickupAddressFragment.
         switch (type) {
      case 0: {
        BookingActivity activity = (BookingActivity) this.target;
        LiveEvent event = (LiveEvent) obj;
        DriverUpdate update = (DriverUpdate) event.takeContent();
        if (update != null) {
          activity.onDriverUpdate(update);
        }
        return;
      }
      case 1: {
        BaseViewModelFragment2 fragment = (SearchPrebookingConfirmationDestinationAddressFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          ((PrebookingDestinationAddressViewModel) fragment.getViewModel()).refresh();
        }
        return;
      }
      case 2: {
        OfferViewModelImpl viewModel = (OfferViewModelImpl) this.target;
        // Runs on every change, including repeated values, because obj is never read or cast here.
        viewModel.refreshOptions();
        return;
      }
      case 3: {
        BookingChildFragment fragment = (PairingFinalizationFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          fragment.getBookingViewModel().refreshBooking();
        }
        return;
      }
      default: {
        BookingChildFragment fragment = (PickupAddressFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          fragment.getBookingViewModel().onPickupAddressClosed();
        }
        return;
      }
    }
  }
}
